// Stands in for androidx.room:room-rxjava3's RxRoom (no registry serves room-rxjava3): the members
// that room-compiler's code calls for a DAO query that returns an RxJava 3 Single.
package androidx.room.rxjava3;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

public final class RxRoom {

    private RxRoom() {
    }

    /** A Single that runs the query when subscribed to and emits its result or its error. */
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
