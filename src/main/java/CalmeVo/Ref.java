package CalmeVo;

/** A mutable holder, so that a lambda can change a value of its caller. */
public class Ref<T> {
    private T value;

    public Ref(T value) { this.value = value; }

    public T Get() { return value; }

    public void Set(T value) { this.value = value; }
}
