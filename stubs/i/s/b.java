package i.s;

/** Shrunk name of Room's EntityDeletionOrUpdateAdapter (library-name layer). */
public abstract class b<T> extends m {
    public b(i_2 database) {
        super(database);
    }
}
