/*
 * Empty Serializable type whose instances carry no fields.
 */
package app.editor;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {
    public SerializableMarker() { }
}
