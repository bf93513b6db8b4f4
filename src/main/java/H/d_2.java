package H;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * String queue saved to preferences under key c, each entry followed by separator d.
 */
public class d_2 {
    public final SharedPreferences b;
    public final String c;
    public final String d;
    public final ArrayDeque<String> e;

    public d_2(SharedPreferences b, String c, String d, ArrayDeque<String> e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
