/*
 * Shows a bottom sheet that builds a shareable device report in two steps, then offers copy, open
 * and send actions for the link. onViewCreated fills a preview from the "Web" preferences, Build
 * and DeviceInfo. It then calls updateUi with DONE when a link was saved in the bundle, READY when
 * the cached data is flagged verified, or LOCKED with an error line otherwise. updateUi stores the
 * state and maps it onto visibility, progress bar, step badges and the main button, calling
 * updateStep once per badge. The create button's listener receives the same views plus the link
 * view.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.obdevia.deviceinfo.MainActivity;
import com.obdevia.deviceinfo.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;

public final class ShareBottomSheet extends BottomSheetDialogFragment {
    /**
     * Restored from the bundle in onViewCreated and saved again under "link" in
     * onSaveInstanceState. A non-null saved value reopens the sheet straight in DONE.
     */
    public String link;
    /**
     * Starts as READY and is overwritten by every updateUi call.
     */
    public CreationState state = CreationState.READY;

    /**
     * Resolves a theme colour attribute through the view's context, falling back to
     * MainActivity.primaryColor when the theme does not resolve it.
     */
    public static int resolveColor(View anchor, int attrRes) {
        int i = MainActivity.primaryColor;
        return MaterialColors.getColor(anchor.getContext(), attrRes, i);
    }

    /**
     * Drops the decimal part of whole numbers, so 8.0 gives "8" while 1.5 gives "1.5". The int
     * cast means whole values beyond the int range do not print as themselves.
     */
    public static String formatNumber(double value) {
        return value % 1.0 == 0.0 ? String.valueOf((int) value) : String.valueOf(value);
    }

    /**
     * colorRes is used as a resolved colour value, not a resource id, since callers pass
     * resolveColor results. radius is one fixed corner size applied to all four corners.
     */
    public static MaterialShapeDrawable createRoundedDrawable(int colorRes, float radius) {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, radius).build());
        shapeDrawable.setFillColor(ColorStateList.valueOf(colorRes));
        return shapeDrawable;
    }

    /**
     * Styles one step: its number badge and its label. The position of
     * sourceType in SourceType picks the background and text colour attributes. Reordering that
     * enum changes the colours.
     */
    public static final void updateStep(ShareBottomSheet shareBottomSheet,
            TextView reference, TextView badge, TextView label, SourceType sourceType) {
        int[] pair;
        int ordinal = sourceType.ordinal();
        if (ordinal == 0) {
            pair = new int[]{R.attr.colorPrimary, R.attr.colorOnPrimary};
        } else if (ordinal == 1) {
            pair = new int[]{R.attr.colorSurfaceContainerHighest, R.attr.colorOnSurfaceVariant};
        } else if (ordinal == 2) {
            pair = new int[]{R.attr.colorPrimaryContainer, R.attr.colorOnPrimaryContainer};
        } else if (ordinal == 3) {
            pair = new int[]{R.attr.colorError, R.attr.colorOnError};
        } else {
            // Any other position returns, leaving the views unchanged.
            return;
        }
        int backgroundAttr = pair[0];
        int textAttr = pair[1];
        // The badge colour is resolved from the badge's own context, so it follows that view's
        // theme.
        int backgroundColor = resolveColor(badge, backgroundAttr);
        RelativeCornerSize cornerSizeRelative = new RelativeCornerSize(0.5f);
        // RelativeCornerSize(0.5) sizes each corner at half the shape's size and replaces the 0
        // given to setAllCorners, so a square badge becomes a circle.
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 0f).setAllCornerSizes(cornerSizeRelative).build());
        shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        badge.setBackground(shapeDrawable);
        badge.setTextColor(resolveColor(badge, textAttr));
        SourceType done = SourceType.DONE;
        // DONE clears the text so only the check icon shows, and ERROR shows the error mark.
        // Otherwise the number depends on identity: step one when badge is the same view as
        // reference, step two otherwise.
        badge.setText(sourceType == done ? "" : sourceType == SourceType.ERROR ? shareBottomSheet.getString(R.string.share_report_step_error) : badge == reference ? shareBottomSheet.getString(R.string.share_report_step_one_number) : shareBottomSheet.getString(R.string.share_report_step_two_number));
        // The check drawable is set as the foreground only for DONE and cleared for every other
        // state, so a badge leaving DONE loses its icon.
        badge.setForeground(sourceType == done ? badge.getContext().getDrawable(R.drawable.ic_check_15) : null);
        // Keeps the check icon centred in the badge.
        badge.setForegroundGravity(Gravity.CENTER);
        // The label gets the full-contrast colour for every state but IDLE, which keeps the muted
        // variant.
        label.setTextColor(resolveColor(label, sourceType != SourceType.IDLE ? R.attr.colorOnSurface : R.attr.colorOnSurfaceVariant));
    }

    /**
     * Applies creationState to the whole sheet. errorRes is a string resource for the error line, and 0
     * hides that line. pendingViews holds views shown before completion, and doneViews holds views shown only
     * once DONE.
     */
    public static final void updateUi(ShareBottomSheet shareBottomSheet,
                           List<? extends View> pendingViews,
                           List<? extends View> doneViews,
                           TextView titleView,
                           LinearProgressIndicator linearProgressIndicator,
                           TextView stepOne,
                           TextView stepOneLabel,
                           TextView stepTwo,
                           TextView stepTwoLabel,
                           TextView errorView,
                           MaterialButton materialButton,
                           CreationState creationState,
                           int errorRes) {

        // The state is stored first, so every later read of shareBottomSheet.state in this method
        // sees the new value.
        shareBottomSheet.state = creationState;
        boolean done = creationState == CreationState.DONE;

        for (View view : pendingViews) {
            // Pending views show for every state except DONE and LOCKED.
            view.setVisibility((done || shareBottomSheet.state == CreationState.LOCKED) ? View.GONE : View.VISIBLE);
        }

        for (View view : doneViews) {
            view.setVisibility(done ? View.VISIBLE : View.GONE);
        }

        // Only DONE switches to the ready title, and every other state restores the default title.
        titleView.setText(done
                ? R.string.share_report_ready_title
                : R.string.share_report_title);

        switch (shareBottomSheet.state) {
            case CREATING:
                // The check skips repeated CREATING calls, so an indicator already running
                // indeterminate is not hidden and shown again.
                if (!linearProgressIndicator.isIndeterminate()) {
                    linearProgressIndicator.setVisibility(View.GONE);
                    linearProgressIndicator.setIndeterminate(true);
                    linearProgressIndicator.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (linearProgressIndicator.isIndeterminate()) {
                    linearProgressIndicator.setIndeterminate(false);
                }
                // Other states get a determinate bar: 100 with animation for DONE, and 0 without
                // animation otherwise.
                int progress = done ? 100 : 0;
                linearProgressIndicator.setProgressCompat(progress, done);
                break;
        }

        // Step states are chosen by the position of the state in CreationState.
        int ordinal = shareBottomSheet.state.ordinal();
        // stepOne is passed as both the reference and the badge, so the identity check in
        // updateStep picks the step-one number.
        updateStep(shareBottomSheet, stepOne, stepOne, stepOneLabel,
                ordinal == 2 || ordinal == 3
                        ? SourceType.ERROR
                        : ordinal == 4
                        ? SourceType.DONE
                        : ordinal == 5 ? SourceType.IDLE : SourceType.ACTIVE);

        // Step two passes stepOne as the reference but stepTwo as the badge, so the identity check
        // picks the step-two number. Step two is ACTIVE only once DONE and IDLE before that.
        updateStep(shareBottomSheet, stepOne, stepTwo, stepTwoLabel,
                done ? SourceType.ACTIVE : SourceType.IDLE);

        // The loop covers both badges and both labels.
        Iterator it = Arrays.asList(stepOne, stepOneLabel, stepTwo, stepTwoLabel).iterator();

        while (it.hasNext()) {
            ((TextView) it.next())
                    .setAlpha(shareBottomSheet.state == CreationState.LOCKED ? 0.5f : 1.0f);
        }

        // An errorRes of 0 hides the error line but keeps its old text. Any other value shows the
        // line with that string.
        errorView.setVisibility(errorRes != 0 ? View.VISIBLE : View.GONE);
        if (errorRes != 0) {
            errorView.setText(errorRes);
        }

        // The button is hidden once DONE and disabled while CREATING, so it cannot be clicked
        // again while a report is being created.
        materialButton.setVisibility(done ? View.GONE : View.VISIBLE);
        materialButton.setEnabled(shareBottomSheet.state != CreationState.CREATING);

        int label;

        // Button labels are chosen by the position of the state in CreationState.
        switch (shareBottomSheet.state.ordinal()) {
            // Ordinal 1 shows the in-progress label.
            case 1:
                label = R.string.share_report_creating;
                break;

            // Ordinal 2 offers a retry.
            case 2:
                label = R.string.try_again;
                break;

            // Ordinals 3 and 5 both turn the button into a close action.
            case 3:
            case 5:
                label = R.string.close;
                break;

            // Ordinal 0, ordinal 4 and any later position fall back to the create label.
            default:
                label = R.string.share_report_create;
                break;
        }

        materialButton.setText(label);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching to the container, as the fragment attaches the returned view
        // itself.
        View inflate = layoutInflater.inflate(R.layout.share_bottom, viewGroup, false);
        return inflate;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the created link so onViewCreated can read it back after recreation and go
        // straight to DONE.
        bundle.putString("link", this.link);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        TextView stepOne = (TextView) view.findViewById(R.id.stepOne);
        TextView stepOneLabel = (TextView) view.findViewById(R.id.stepOneLabel);
        TextView stepTwo = (TextView) view.findViewById(R.id.stepTwo);
        TextView stepTwoLabel = (TextView) view.findViewById(R.id.stepTwoLabel);
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) view.findViewById(R.id.stepLine);
        TextView titleView = (TextView) view.findViewById(R.id.textShareTitle);
        TextView deviceView = (TextView) view.findViewById(R.id.textShareDevice);
        View previewCard = view.findViewById(R.id.cardSharePreview);
        View privacyView = view.findViewById(R.id.textSharePrivacy);
        TextView errorView = (TextView) view.findViewById(R.id.textShareError);
        View infoView = view.findViewById(R.id.textShareInfo);
        TextView linkView = (TextView) view.findViewById(R.id.textShareLink);
        MaterialButton createButton = (MaterialButton) view.findViewById(R.id.btnShareCreate);
        MaterialButton copyButton = (MaterialButton) view.findViewById(R.id.btnShareCopy);
        MaterialButton openButton = (MaterialButton) view.findViewById(R.id.btnShareOpen);
        MaterialButton sendButton = (MaterialButton) view.findViewById(R.id.btnShareSend);
        TextView previewBadge = (TextView) view.findViewById(R.id.textPreviewBadge);
        // Each background is a rounded shape filled with a resolved theme colour: the preview
        // badge uses radius 20 and the panels use 35.
        previewBadge.setBackground(createRoundedDrawable(resolveColor(previewBadge, R.attr.colorOnPrimary), 20.0f));
        privacyView.setBackground(createRoundedDrawable(resolveColor(privacyView, R.attr.colorSecondaryContainer), 35.0f));
        linkView.setBackground(createRoundedDrawable(resolveColor(linkView, R.attr.colorSurfaceContainerHighest), 35.0f));
        errorView.setBackground(createRoundedDrawable(resolveColor(errorView, R.attr.colorErrorContainer), 35.0f));

        // Mode 0 is Context.MODE_PRIVATE. Flags in this file are stored as the strings "true" and
        // "false", so a missing key reads as "false".
        SharedPreferences webPrefs = requireContext().getSharedPreferences("Web", 0);

        String marketName = null;
        // The market name is used only when the cached flag is exactly "true".
        if ("true".equals(webPrefs.getString("cached", "false"))) {
            marketName = webPrefs.getString("market_name", null);
        }

        // deviceLabel falls back to Build.MODEL when there is no cached market name or it is blank
        // after trimming.
        String deviceLabel;
        if (marketName != null) {
            String trimmed = marketName.trim();
            if (trimmed != null) {
                if (trimmed.length() <= 0) {
                    trimmed = null;
                }
                if (trimmed != null) {

                    String brand = Build.BRAND;
                    // Upper-cases only the brand's first character, using Locale.ROOT so
                    // locale-specific case rules do not apply. For example "samsung" becomes
                    // "Samsung".
                    if (brand.length() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();

                        char firstChar = brand.charAt(0);

                        String firstPart;
                        if (Character.isLowerCase(firstChar)) {
                            firstPart = String.valueOf(firstChar).toUpperCase(Locale.ROOT);
                        } else {
                            firstPart = String.valueOf(firstChar);
                        }

                        stringBuilder.append((Object)firstPart);
                        stringBuilder.append(brand.substring(1));
                        brand = stringBuilder.toString();
                    }

                    // The brand is prefixed only when the name neither starts with the brand plus
                    // a space nor equals it, ignoring case. With brand "Google", "Pixel 7" becomes
                    // "Google Pixel 7", while "google Pixel 7" stays as it is. A name shorter than
                    // the brand plus one character fails regionMatches and falls to the equality
                    // check.
                    if (trimmed.regionMatches(true, 0, brand + " ", 0, brand.length() + 1) || trimmed.equalsIgnoreCase(brand)) {
                        deviceLabel = trimmed;
                    } else {

                        deviceLabel = brand + " " + trimmed;
                    }

                } else {
                    deviceLabel = Build.MODEL;
                }
            } else {
                deviceLabel = Build.MODEL;
            }
        } else {
            deviceLabel = Build.MODEL;
        }

        deviceView.setText(deviceLabel);
        ((TextView) view.findViewById(R.id.textPreviewName)).setText(deviceLabel);
        TextView textViewPreviewSpecs = (TextView) view.findViewById(R.id.textPreviewSpecs);

        // Unlike the market name, the chipset is read without checking the cached flag.
        String soc =
                requireContext()
                        .getSharedPreferences("Web",0)
                        .getString("soc",null);

        if (soc != null) {
            String trimmedSoc = soc.trim();

            // A blank chipset becomes null and is later dropped from the specs line by
            // filterNotNull.
            if (trimmedSoc.length() <= 0) trimmedSoc = null;

            if (trimmedSoc != null) {
                Set<String> socVendors =
                        new HashSet<>(Arrays.asList(new String[] {
                                "qualcomm",
                                "mediatek",
                                "samsung",
                                "google",
                                "hisilicon",
                                "unisoc",
                                "spreadtrum",
                                "qti"
                        }));

                // The first token is the text before the first space, or the whole string when
                // there is no space.
                String firstToken =
                        trimmedSoc.indexOf(' ') < 0 ? trimmedSoc : trimmedSoc.substring(0, trimmedSoc.indexOf(' '));

                firstToken =
                        firstToken
                                .toLowerCase(
                                        Locale.ROOT
                                );

                // Drop a leading vendor name from the chipset label.
                if (socVendors.contains(firstToken)
                        && trimmedSoc.indexOf(' ') >= 0) {

                    // A leading vendor is removed only when more text follows it. For example
                    // "Qualcomm Snapdragon 8 Gen 2" becomes "Snapdragon 8 Gen 2", while a lone
                    // "Qualcomm" is kept because it has no space.
                    int i = trimmedSoc.indexOf(' ');

                    if (i != -1) {
                        trimmedSoc =
                                trimmedSoc.substring(i + 1);
                    }

                    // Trimming again removes the extra spaces left after the vendor when the words
                    // are separated by more than one space.
                    trimmedSoc = trimmedSoc.trim();
                }
            }

            // soc now holds the cleaned name, or null when it was blank.
            soc = trimmedSoc;
        }

        Double ram = null;
        if (DeviceInfo.totalRamMb > 0.0) {
            // A totalRamMb of 0 or below leaves ram null, so RAM is left out of the specs.
            double ramGb = DeviceInfo.totalRamMb / 1024.0;
            // Round up to the nearest common RAM size, allowing a small tolerance.
            for (Double size : Arrays.asList(new Double[]{1.0, 1.5, 2.0, 3.0, 4.0, 6.0, 8.0, 10.0, 12.0, 16.0, 18.0, 20.0, 24.0, 32.0})) {
                // The 2% tolerance lets 7885 MB (about 7.70 GB) show as 8. A reading of 8.3 GB
                // passes 8.16 and shows as 10. Above 32.64 GB no size matches, and ram stays null.
                if (ramGb <= size * 1.02) {
                    ram = size;
                    break;
                }
            }
        }
        Integer storage = null;
        if (DeviceInfo.totalStorageGb > 0.0) {
            // Round up to the nearest common storage size.
            for (Integer size : Arrays.asList(new Integer[]{8, 16, 32, 64, 128, 256, 512, 1024, 2048})) {
                // There is no tolerance here: 128.5 GB becomes 256, and more than 2048 GB leaves
                // storage null.
                if (DeviceInfo.totalStorageGb <= size) {
                    storage = size;
                    break;
                }
            }
        }

        String[] specParts = new String[4];
        // The parts are, in order, chipset, RAM, storage and Android version. Null parts are
        // removed before joining with the separator string.
        specParts[0] = soc;
        specParts[1] = ram != null ? getString(R.string.share_report_gb, formatNumber(ram)) : null;
        // Sizes of 1024 or more are shown in TB, so 1024 gives "1" and 2048 gives "2". Smaller
        // sizes are shown in GB as whole numbers.
        specParts[2] = storage != null ? (storage >= 1024 ? getString(R.string.share_report_tb, formatNumber(storage / 1024.0)) : getString(R.string.share_report_gb, formatNumber(storage.intValue()))) : null;
        String release = Build.VERSION.RELEASE;
        String androidText = getString(R.string.share_report_android, release);
        specParts[3] = androidText;

        // The device label is also what the send and copy listeners receive.
        String shareName = deviceLabel;
        textViewPreviewSpecs.setText(TextUtils.join(getString(R.string.share_report_spec_separator), ArraysKt.filterNotNull(specParts)));
        List<? extends View> pendingViews = Arrays.asList(previewCard, privacyView);
        List<? extends View> doneViews = Arrays.asList(deviceView, infoView, linkView, copyButton, openButton, sendButton);

        String savedLink = bundle != null ? bundle.getString("link") : null;
        if (savedLink != null) {
            this.link = savedLink;
            String shortLink = savedLink.replaceFirst("^https://", "").replaceFirst("^www\\.", "");
            linkView.setText(shortLink);
            updateUi(this, pendingViews, doneViews, titleView, linearProgressIndicator, stepOne, stepOneLabel, stepTwo, stepTwoLabel, errorView, createButton, CreationState.DONE, 0);
        } else {
            SharedPreferences sharedPreferences = requireContext().getSharedPreferences("Web", 0);
            boolean cached = "true".equals(sharedPreferences.getString("cached", "false"));
            // Creation is offered only when both the cached and the verified flags are "true".
            // Otherwise the sheet opens LOCKED with the not-verified message.
            if (cached && "true".equals(sharedPreferences.getString("verified", "false"))) {
                updateUi(this, pendingViews, doneViews, titleView, linearProgressIndicator, stepOne, stepOneLabel, stepTwo, stepTwoLabel, errorView, createButton, CreationState.READY, 0);
            } else {
                updateUi(this, pendingViews, doneViews, titleView, linearProgressIndicator, stepOne, stepOneLabel, stepTwo, stepTwoLabel, errorView, createButton, CreationState.LOCKED, R.string.share_report_not_verified);
            }
        }

        // The create listener gets every view updateUi takes, plus the link view.
        createButton.setOnClickListener(new CreateReportClickListener(this, pendingViews, doneViews, titleView, linearProgressIndicator, stepOne, stepOneLabel, stepTwo, stepTwoLabel, errorView, createButton, linkView));
        // Send and copy use the same listener class, told apart by byte 0 or 1, and both get the
        // device label.
        sendButton.setOnClickListener(new ShareActionListener(this, shareName, (byte) 0));
        openButton.setOnClickListener(new ClickHandler2(this, (byte) 2));
        copyButton.setOnClickListener(new ShareActionListener(this, shareName, (byte) 1));
    }
}
