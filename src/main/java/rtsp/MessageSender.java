package rtsp;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Writes RTSP messages to the link to the server.
 */
public class MessageSender {
    private final OutputStream output;

    public MessageSender(OutputStream output) {
        this.output = output;
    }

    /**
     * Joins the lines with CRLF: the start line and each header end with CRLF, an empty line ends
     * the headers and the last line, the body, follows it.
     */
    public void send(List<String> lines) {
        try {
            output.write(String.join("\r\n", lines).getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
