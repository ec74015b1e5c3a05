package unnamed;

import android.view.View;

import androidx.preference.Preference;

import com.google.firebase.datatransport.TransportRegistrar;
import com.obdevia.deviceinfo.SplashActivity;
import com.obdevia.deviceinfo.settings.SettingsActivity;
import com.obdevia.deviceinfo.tests.VibrationTestActivity;
import com.obdevia.deviceinfo.tests.VolumeDownTestActivity;
import com.obdevia.deviceinfo.tests.VolumeUpTestActivity;
import com.obdevia.deviceinfo.tools.ToolsActivity;
import com.obdevia.deviceinfo.tools.WifiAnalyzerActivity;
import com.obdevia.deviceinfo.widget.SmallWidgetConfigurationActivity;
import com.obdevia.deviceinfo.widget.Widget122ConfigurationActivity;
import com.obdevia.deviceinfo.widget.Widget41ConfigurationActivity;
import com.obdevia.deviceinfo.widget.WidgetActivity;
import com.obdevia.deviceinfo.widget.WidgetCircular1ConfigurationActivity;
import com.obdevia.deviceinfo.widget.WidgetSingleBarConfigurationActivity;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.security.GeneralSecurityException;

// Универсальный класс для замены анонимных реализаций функциональных интерфейсов,
// который использует byte 'kind' для переключения между различной логикой.
public final class SwitchingCallback implements KeyParseFunction, ParamsSerializeFunction, KeySerializeFunction, ParamsParseFunction, ComponentCreator, ResultCallback, PrimitiveFunction, ValueSupplier, PreferenceHandler, ErrorListener, InsetsListener {
    /**
     * Fixed at construction. Only the methods that switch on it read it; the key and params
     * conversions ignore it.
     */
    public final byte kind;

    public SwitchingCallback(byte kind) {
        this.kind = kind;
    }
    
    // Выброс FileNotFoundException
    public static void throwFileNotFound(Object message, String prefix) throws FileNotFoundException {
        // The result reads as prefix followed by message. The method always throws.
        throw new FileNotFoundException(new StringBuilder(prefix).append(message).toString());
    }

    // Выброс IllegalArgumentException
    public static void throwIllegalArgument(String part1, Object part2, Object part3) {
        StringBuilder sb = new StringBuilder(part1).append(part2).append(part3);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public final KeySerialization parseKey(CryptoKey publicKey) throws GeneralSecurityException {
        // The key must be an AeadKey, or this throws ClassCastException.
        return DispatcherProvider.convertKey((AeadKey) publicKey);
    }
	
	@Override
    public final CryptoParams serializeParams(ParamsSerialization inEch) throws GeneralSecurityException {
        return DispatcherProvider.convertSerializedParams(inEch);
    }

    @Override
    public final CryptoKey serializeKey(KeySerialization inEch) throws GeneralSecurityException {
        return DispatcherProvider.convertSerializedKey(inEch);
    }

    @Override
    public final ParamsSerialization derive(CryptoParams inEch) throws GeneralSecurityException {
        return DispatcherProvider.convertParams((AeadParams) inEch);
    }
	
	@Override
    public final Object buildPrimitive(CryptoKey key) throws GeneralSecurityException {
        // Kind 24 expects an AeadKey. Every other kind treats the key as a CipherKey, and a wrong
        // type throws ClassCastException.
        switch (kind) {
            case 24:
                return AeadPrimitive.forAeadKey((AeadKey) key);
            default: {
                CipherKey cryptoKey = (CipherKey) key;
                AeadPrimitive primitive;
                // If the provider check throws, a plain AeadPrimitive is returned instead of
                // forCipherKey, and the exception is not passed on.
                try {
                    ProviderCheck.ensureAvailable();
                } catch (GeneralSecurityException e) {
                    byte[] sharedKey = ((ByteString2) cryptoKey.keyMaterial.bytes).copyBytes();
                    cryptoKey.outputPrefix.toBytes();
                    primitive = new AeadPrimitive();
                    new CipherEngine(sharedKey, (byte) 1);
                    return primitive;
                }
                primitive = AeadPrimitive.forCipherKey(cryptoKey);
                return primitive;
            }
        }
    }

    @Override
    public final Object get() {
        // Always throws, so anything that reads this supplier fails.
        throw new IllegalStateException();
    }

    /**
     * Errors passed here are ignored.
     */
    @Override
    public final void onError(Exception e) {
    }

    @Override
    public final WindowInsetsSnapshot applyWindowInsets(View view, WindowInsetsSnapshot snapshot) {
        // Every kind pads the view by the insets it reads. The kinds differ only in the inset mask
        // and in what is returned.
        switch (kind) {
            case 0: {
                int i = SettingsActivity.DEFAULT_MODE;
                view.getClass();
                // Kind 4 uses mask 519; every other kind uses 647.
                InsetsValues e = snapshot.impl.getInsets(647);
                // Throws NullPointerException if no insets come back for the mask.
                e.getClass();
                view.setPadding(e.left, e.top, e.right, e.bottom);
                // Returns CONSUMED rather than the snapshot that came in.
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 3: {
                int i2 = SmallWidgetConfigurationActivity.DEFAULT_VALUE;
                view.getClass();
                InsetsValues padding = snapshot.impl.getInsets(647);
                padding.getClass();
                view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 4: {
                boolean z = SplashActivity.mobileAdsInitialized;
                view.getClass();
                InsetsValues padding2 = snapshot.impl.getInsets(519);
                padding2.getClass();
                view.setPadding(padding2.left, padding2.top, padding2.right, padding2.bottom);
                // Only kind 4 passes the snapshot on unchanged.
                return snapshot;
            }
            case 7: {
                int i3 = ToolsActivity.DEFAULT_FLAGS;
                view.getClass();
                InsetsValues padding3 = snapshot.impl.getInsets(647);
                padding3.getClass();
                view.setPadding(padding3.left, padding3.top, padding3.right, padding3.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 12: {
                int i4 = VibrationTestActivity.DEFAULT_VALUE;
                view.getClass();
                InsetsValues padding4 = snapshot.impl.getInsets(647);
                padding4.getClass();
                view.setPadding(padding4.left, padding4.top, padding4.right, padding4.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 14: {
                KeyWatcher key = VolumeDownTestActivity.volumeDownKey;
                view.getClass();
                InsetsValues padding5 = snapshot.impl.getInsets(647);
                padding5.getClass();
                view.setPadding(padding5.left, padding5.top, padding5.right, padding5.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 15: {
                KeyWatcher key = VolumeUpTestActivity.volumeUpKey;
                view.getClass();
                InsetsValues padding6 = snapshot.impl.getInsets(647);
                padding6.getClass();
                view.setPadding(padding6.left, padding6.top, padding6.right, padding6.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 16: {
                int i5 = Widget122ConfigurationActivity.DEFAULT_VALUE;
                view.getClass();
                InsetsValues padding7 = snapshot.impl.getInsets(647);
                padding7.getClass();
                view.setPadding(padding7.left, padding7.top, padding7.right, padding7.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 17: {
                int i6 = Widget41ConfigurationActivity.DEFAULT_VALUE;
                view.getClass();
                InsetsValues padding8 = snapshot.impl.getInsets(647);
                padding8.getClass();
                view.setPadding(padding8.left, padding8.top, padding8.right, padding8.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 18: {
                int i7 = WidgetActivity.DEFAULT_VALUE;
                view.getClass();
                InsetsValues padding9 = snapshot.impl.getInsets(647);
                padding9.getClass();
                view.setPadding(padding9.left, padding9.top, padding9.right, padding9.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 19: {
                int i8 = WidgetCircular1ConfigurationActivity.DEFAULT_VALUE;
                view.getClass();
                InsetsValues padding10 = snapshot.impl.getInsets(647);
                padding10.getClass();
                view.setPadding(padding10.left, padding10.top, padding10.right, padding10.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            case 20: {
                int i9 = WidgetSingleBarConfigurationActivity.NONE;
                view.getClass();
                InsetsValues padding11 = snapshot.impl.getInsets(647);
                padding11.getClass();
                view.setPadding(padding11.left, padding11.top, padding11.right, padding11.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
            default: {
                int i10 = WifiAnalyzerActivity.DEFAULT_VALUE;
                view.getClass();
                InsetsValues padding12 = snapshot.impl.getInsets(647);
                padding12.getClass();
                view.setPadding(padding12.left, padding12.top, padding12.right, padding12.bottom);
                return WindowInsetsSnapshot.CONSUMED;
            }
        }
    }

	@Override
    public final void onThemeChanged(Preference name, Serializable selectionArg) {
        // Kind 1 handles the theme setting. Every other kind treats the value as a locale tag
        // list.
        switch (kind) {
        case 1:
            // A null value throws NullPointerException here, before any comparison.
            selectionArg.getClass();
            // Light maps to night mode 1, dark to 2, and system default to -1. Any other string
            // leaves the mode unchanged.
            if (selectionArg.equals("theme_light")) {
               ThemeDelegate.setNightMode(1);
            } else if (selectionArg.equals("theme_dark")) {
               ThemeDelegate.setNightMode(2);
            } else if (selectionArg.equals("theme_system_default")) {
               ThemeDelegate.setNightMode(-1);
            }
        break;
		default:
            selectionArg.getClass();
            try {
                LocaleTags font;
                // "default" selects the empty locale list. Any other value is cast to String and
                // parsed as tags.
                if (selectionArg.equals("default")) {
                   font = LocaleTags.EMPTY;
                } else {
                   font = LocaleTags.forTags((String) selectionArg);
                }
                font.getClass();
                ThemeDelegate.setAppLocales(font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        break;
        }
    }

	@Override
    public final Object transform(DependencyResolver resolver) {
        // Kind 9 maps to c, kind 10 to b, and every other kind to a.
        switch (kind) {
            case 9:
                return TransportRegistrar.c(resolver);
            case 10:
                return TransportRegistrar.b(resolver);
            default: 
                return TransportRegistrar.a(resolver);
        }
    }

	@Override
    public final void validateInput(Object targetEnt) {
        // Throws if the value is not an ActivityResultInfo or is null. Otherwise it does nothing.
        ActivityResultInfo result = (ActivityResultInfo) targetEnt;
        int i = WifiAnalyzerActivity.DEFAULT_VALUE;
        result.getClass();
    }
}
