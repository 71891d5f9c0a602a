package j.m.j.a;

/**
 * Shrunk name of kotlin's SuspendLambda (library-name layer): a coroutine body that i.v.v launches.
 * a(value, completion) creates the running instance, c(result) is its body.
 */
public abstract class h_2 implements j.m.d<Object>, j.o.b.p {
    public h_2(int arity, j.m.d completion) {
    }

    public abstract j.m.d<j.k_2> a(Object value, j.m.d<?> completion);

    public abstract Object c(Object result);
}
