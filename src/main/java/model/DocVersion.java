package model;

import timekeeping.Timestamp;

/** The version of a document: the time of its last change on the back end. */
public final class DocVersion implements Comparable<DocVersion> {
    /** The version of a document that the back end has not given one. */
    public static final DocVersion NONE = new DocVersion(new Timestamp(0, 0));

    public final Timestamp timestamp;

    public DocVersion(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(DocVersion other) {
        return timestamp.compareTo(other.timestamp);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocVersion && timestamp.equals(((DocVersion) other).timestamp);
    }

    @Override
    public int hashCode() {
        return timestamp.hashCode();
    }
}
