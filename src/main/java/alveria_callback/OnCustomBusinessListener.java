package alveria_callback;

/** Declared empty: no call of this binding produces its events. */
public interface OnCustomBusinessListener {}
