package i.s;

/** Shrunk name of Room's EntityInsertionAdapter (library-name layer): a(statement, entity) binds. */
public abstract class c_2 extends m {
    public c_2(i_2 database) {
        super(database);
    }

    public abstract void a(i.u.a.f.e statement, Object entity);
}
