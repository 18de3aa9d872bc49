/*
 * Placeholder class whose toString always throws a RuntimeException instead of returning text.
 */
package android.net.a;

public class b {
    @Override
    public String toString()
    {
        throw new RuntimeException("Stub!");
    }
}
