// Stands in for androidx.room:room-rxjava3's EmptyResultSetException (no registry serves
// room-rxjava3): the error of a Single query that found no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
