package segments;

public final class SegmentMarkers {
    public static Object CLOSED;
}
