package unnamed;

/**
 * Base of the test and tool screens: a ThemedActivity (AppCompatActivity with the chosen colour
 * theme and the toolbar helpers).
 */
public abstract class BaseActivity extends ThemedActivity {
}
