/*
 * Single-method interface taking an int and an object, declared to throw yu1.
 */
package c.d.b.a.h.a;

public interface cv1 {
    void a(int traffic, Object output) throws yu1;
}
