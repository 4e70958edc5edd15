package model;

/** An event of the map, handed to the app.maps event callbacks. */
public final class MapEvent {
}
