package localserial;

import remote.RemoteSerializer;

/** Converts locally stored records; protocol messages go through the remote serializer. */
public class DelegateHolder {
    public final RemoteSerializer remoteSerializer;

    public DelegateHolder(RemoteSerializer remoteSerializer) {
        this.remoteSerializer = remoteSerializer;
    }
}
