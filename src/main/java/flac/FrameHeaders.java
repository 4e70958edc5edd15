package flac;

import extractor.StreamInfo;

import rtsp.ValueHolder;

import util.ByteArrayReader;

/**
 * Checks FLAC frame headers: sync code and blocking strategy, block size, sample rate, channel
 * assignment, sample size, the UTF-8 coded frame or sample number and the CRC-8.
 */
public final class FrameHeaders {
    private static final int[] SAMPLE_RATES = {0, 88200, 176400, 192000, 8000, 16000, 22050, 24000, 32000, 44100, 48000, 96000};
    private static final int[] SAMPLE_SIZES = {0, 8, 12, -1, 16, 20, 24, 32};

    private FrameHeaders() {
    }

    /**
     * True when the readable bytes of data start with a valid header for this stream; the frame's
     * first sample number then goes into sampleNumberHolder. With a fixed block size (marker bit 0
     * clear) the header carries the frame number, which counts maxBlockSize samples per frame.
     */
    public static boolean checkFrameHeader(ByteArrayReader data, StreamInfo streamInfo, int frameStartMarker, ValueHolder sampleNumberHolder) {
        byte[] bytes = data.bytes;
        if (((bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF) != frameStartMarker) {
            return false;
        }
        int blockSizeCode = (bytes[2] & 0xFF) >> 4;
        int sampleRateCode = bytes[2] & 0x0F;
        int channelCode = (bytes[3] & 0xFF) >> 4;
        int sampleSizeCode = (bytes[3] >> 1) & 7;
        if (blockSizeCode == 0 || sampleRateCode == 15 || channelCode > 10 || sampleSizeCode == 3 || (bytes[3] & 1) != 0) {
            return false;
        }
        if ((channelCode <= 7 ? channelCode + 1 : 2) != streamInfo.channels
                || sampleSizeCode != 0 && SAMPLE_SIZES[sampleSizeCode] != streamInfo.bitsPerSample) {
            return false;
        }
        boolean variableBlockSize = (frameStartMarker & 1) == 1;
        int first = bytes[4] & 0xFF;
        int leadingOnes = Integer.numberOfLeadingZeros(~first << 24);
        if (leadingOnes == 1 || leadingOnes > (variableBlockSize ? 7 : 6)) {
            return false;
        }
        int numberLength = Math.max(1, leadingOnes);
        long number = first & (0xFF >> (leadingOnes + 1));
        for (int i = 5; i < 4 + numberLength; i++) {
            if ((bytes[i] & 0xC0) != 0x80) {
                return false;
            }
            number = number << 6 | (bytes[i] & 0x3F);
        }
        int position = 4 + numberLength;
        int blockSize;
        if (blockSizeCode == 1) {
            blockSize = 192;
        } else if (blockSizeCode <= 5) {
            blockSize = 576 << (blockSizeCode - 2);
        } else if (blockSizeCode == 6) {
            blockSize = (bytes[position++] & 0xFF) + 1;
        } else if (blockSizeCode == 7) {
            blockSize = ((bytes[position] & 0xFF) << 8 | bytes[position + 1] & 0xFF) + 1;
            position += 2;
        } else {
            blockSize = 256 << (blockSizeCode - 8);
        }
        int sampleRate;
        if (sampleRateCode == 0) {
            sampleRate = streamInfo.sampleRate;
        } else if (sampleRateCode <= 11) {
            sampleRate = SAMPLE_RATES[sampleRateCode];
        } else if (sampleRateCode == 12) {
            sampleRate = (bytes[position++] & 0xFF) * 1000;
        } else {
            int value = (bytes[position] & 0xFF) << 8 | bytes[position + 1] & 0xFF;
            position += 2;
            sampleRate = sampleRateCode == 13 ? value : value * 10;
        }
        if (blockSize > streamInfo.maxBlockSize || sampleRate != streamInfo.sampleRate
                || position >= data.limit || crc8(bytes, position) != (bytes[position] & 0xFF)) {
            return false;
        }
        sampleNumberHolder.longValue = variableBlockSize ? number : number * streamInfo.maxBlockSize;
        return true;
    }

    /** CRC-8 with polynomial x^8 + x^2 + x + 1 and initial value 0. */
    private static int crc8(byte[] bytes, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xFF : crc << 1;
            }
        }
        return crc;
    }
}
