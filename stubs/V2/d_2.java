// Stand-in for Firestore's credentials provider (compiled name V2.d_2): its auth provider h and listener g.
package V2;

public class d_2 {
    public x2.b_2 h;
    public final Object g = new Object();
    public int changes;

    /** Records that the credentials changed. */
    public void v0() {
        changes++;
    }
}
