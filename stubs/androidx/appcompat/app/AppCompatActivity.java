// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity (members this app calls only).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
