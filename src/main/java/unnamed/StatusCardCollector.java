/*
 * Receives each DeviceDetails emitted by a coroutine flow and redraws the CPU info screen for it.
 * emit first calls stopRefresh on the fragment's refreshController once the status is no longer
 * Loading. It then swaps the new state into the fragment's deviceInfoState, keeping the previous
 * status to decide whether the status card stays shown during a reload. Next it sets visibility
 * for the status card, detail card, loading indicator and action button. Last it fills content by
 * status ordinal: ordinal 1 shows SoC details, ordinals 2 to 5 bind a titled message with a button
 * action, and ordinal 0 changes no content.
 */
package unnamed;

import kotlin.Unit;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.loadingindicator.LoadingIndicator;
import com.obdevia.deviceinfo.R;
import com.obdevia.deviceinfo.utils.ExpressiveSwipeRefreshLayout;

import java.util.Locale;

public final class StatusCardCollector
        implements kotlinx.coroutines.flow.FlowCollector<DeviceDetails> {
    /**
     * The fragment whose refreshController and deviceInfoState this collector reads and writes,
     * and which the card actions receive.
     */
    public final CpuInfoFragment viewModel;
    public final MaterialCardView statusCard;
    public final MaterialCardView detailCard;
    public final LoadingIndicator loadingIndicator;
    public final MaterialButton actionButton;
    public final TextView socNameView;
    public final ImageView socImage;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView verifiedIcon;
    /**
     * Passed to the retry task built for ordinal 3.
     */
    public final StatusViewModel retryAction;
    public final TextView statusTitle;
    public final TextView statusBody;

    public StatusCardCollector(CpuInfoFragment viewModel,
                               MaterialCardView statusCard,
                               MaterialCardView detailCard,
                               LoadingIndicator loadingIndicator,
                               MaterialButton actionButton,
                               TextView socNameView,
                               ImageView socImage,
                               TextView primaryText,
                               TextView secondaryText,
                               ImageView verifiedIcon,
                               StatusViewModel retryAction,
                               TextView statusTitle,
                               TextView statusBody) {
        this.viewModel = viewModel;
        this.statusCard = statusCard;
        this.detailCard = detailCard;
        this.loadingIndicator = loadingIndicator;
        this.actionButton = actionButton;
        this.socNameView = socNameView;
        this.socImage = socImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.verifiedIcon = verifiedIcon;
        this.retryAction = retryAction;
        this.statusTitle = statusTitle;
        this.statusBody = statusBody;
    }

    @Override
    public final Object emit(DeviceDetails value, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        DeviceDetails state = value;
        CpuInfoFragment vm = this.viewModel;
        // May be null, in which case no refresh is stopped and the loading indicator choice below
        // ignores refreshing.
        CpuRefreshController refreshCtrl = vm.refreshController;

        LoadStatus loadingStatus = LoadStatus.Loading;
        if (refreshCtrl != null) {
            // Stop the refresh indicator once loading has finished
            if (refreshCtrl.isRefreshing && state.status != loadingStatus) {
                refreshCtrl.stopRefresh();
            }
        }

        // Read before the overwrite below, because hideStatusCard needs the prior status.
        LoadStatus prevStatus = vm.deviceInfoState.status;
        vm.deviceInfoState = state;

        LoadStatus status = state.status;
        String processNode = state.socProcess;
        String architecture = state.socArchitecture;
        String socName = state.boardName;

        boolean isLoading = status == loadingStatus;
        // The card is shown for Success, and for Loading only when the previous status was
        // Success, so a reload keeps it shown. Example: Error then Loading hides it, while Success
        // then Loading keeps it.
        boolean hideStatusCard = status != LoadStatus.Success && (!isLoading || prevStatus != LoadStatus.Success);

        this.statusCard.setVisibility(hideStatusCard ? View.GONE : View.VISIBLE);

        View temp1_tv = this.detailCard;
        LoadStatus distributorMode = state.status;
        int nextDetailCardVisibility = 0;
        // By ordinal, 0 keeps a VISIBLE card visible and turns INVISIBLE or GONE into GONE, 1
        // hides the card, and every higher ordinal shows it.
        switch (distributorMode.ordinal()) {
            case 0:
                if (temp1_tv.getVisibility() == View.VISIBLE) {
                    nextDetailCardVisibility = View.VISIBLE;
                } else {
                    nextDetailCardVisibility = View.GONE;
                }
                break;
            case 1:
                nextDetailCardVisibility = View.GONE;
                break;
            default:
                nextDetailCardVisibility = View.VISIBLE;
        }
        temp1_tv.setVisibility(nextDetailCardVisibility);

        boolean nextActionButtonVisibility;
        // The inline indicator is used only while loading, and is skipped when refreshController
        // reports isRefreshing.
        if (isLoading) {
            CpuRefreshController cpuRefreshController = vm.refreshController;
            if (cpuRefreshController == null || !cpuRefreshController.isRefreshing) {
                nextActionButtonVisibility = true;
            } else {
                nextActionButtonVisibility = false;
            }
        } else {
            nextActionButtonVisibility = false;
        }

        LoadingIndicator temp2_loading = this.loadingIndicator;
        temp2_loading.setVisibility(nextActionButtonVisibility ? View.VISIBLE : View.GONE);

        MaterialButton temp3_tv = this.actionButton;
        // INVISIBLE rather than GONE keeps the button's layout space while the indicator stands in
        // for it. The button is also disabled for the whole loading state, even when it stays
        // visible.
        temp3_tv.setVisibility(nextActionButtonVisibility ? View.INVISIBLE : View.VISIBLE);
        temp3_tv.setEnabled(!isLoading);

        CpuInfoFragment fragObj = vm;
        TextView textView1 = this.statusTitle;
        TextView textView2 = this.statusBody;
        MaterialButton btnAction = this.actionButton;

        switch (state.status.ordinal()) {
            case 0:
                break;

            case 1:
                // This status requires a non-null boardName, since the name is trimmed below.
                this.socNameView.setText(socName);

                // trim and Locale.ROOT make the match independent of padding and of the device
                // locale's case rules; the first substring test that matches picks the drawable.
                String lowerName = socName.trim().toLowerCase(Locale.ROOT);

                int brandResId;
                if (lowerName.contains("snapdragon")) {
                    brandResId = R.drawable.snapdragon;
                } else if (lowerName.contains("exynos")) {
                    brandResId = R.drawable.exynos;
                } else {
                    if (lowerName.contains("")) {
                        brandResId = R.drawable.amd;
                    } else if (lowerName.contains("allwinner")) {
                        brandResId = R.drawable.allwinner;
                    } else if (lowerName.contains("broadcom")) {
                        brandResId = R.drawable.broadcom;
                    } else if (lowerName.contains("kirin")) {
                        brandResId = R.drawable.kirin;
                    } else if (lowerName.contains("intel")) {
                        brandResId = R.drawable.intel;
                    } else if (lowerName.contains("mediatek")) {
                        brandResId = R.drawable.mediatek;
                    } else if (lowerName.contains("nvidia")) {
                        brandResId = R.drawable.nvidia;
                    } else if (lowerName.contains("spreadtrum") || lowerName.contains("unisoc")) {
                        brandResId = R.drawable.unisoc;
                    } else if (lowerName.contains("google")) {
                        brandResId = R.drawable.google;
                    } else if (lowerName.contains("xring")) {
                        brandResId = R.drawable.xring;
                    } else {
                        brandResId = R.drawable.soc;
                    }
                }
                this.socImage.setImageResource(brandResId);

                TextView tvPrimaryLabel = this.primaryText;
                // A null architecture or process string hides its row instead of showing empty
                // text.
                tvPrimaryLabel.setVisibility(architecture != null ? View.VISIBLE : View.GONE);
                if (architecture != null) {
                    tvPrimaryLabel.setText(architecture);
                }

                TextView tvProcessLabel = this.secondaryText;
                tvProcessLabel.setVisibility(processNode != null ? View.VISIBLE : View.GONE);
                if (processNode != null) {
                    tvProcessLabel.setText(processNode);
                }

                ImageView ivVerified = this.verifiedIcon;
                int bubbleResId = state.verified ? R.drawable.ic_verified : R.drawable.ic_about;
                ivVerified.setImageResource(bubbleResId);
                break;

            case 2:
                // Ordinals 2, 4 and 5 each bind a title, body and button label with a CardAction
                // whose byte (0, 1 or 2) selects its behaviour. All three reuse statusTitle,
                // statusBody and actionButton.
                CardAction notFoundAction = new CardAction(fragObj, (byte) 0);
                CpuInfoFragment.bindRetryCard(textView1, textView2, btnAction,
                        R.string.status_not_found_title,
                        R.string.status_not_found_body,
                        R.string.report, notFoundAction);
                break;

            case 3:
                StatusViewModel retry = this.retryAction;
                // The retry action carries retryAction, with kind byte 6 selecting the MultiTask
                // behaviour.
                MultiTask retryTask = new MultiTask(fragObj, retry, (byte) 6);
                CpuInfoFragment.bindRetryCard(textView1, textView2, btnAction,
                        R.string.status_error_title,
                        R.string.no_internet,
                        R.string.retry, retryTask);
                break;

            case 4:
                CardAction updateAction = new CardAction(fragObj, (byte) 1);
                CpuInfoFragment.bindRetryCard(textView1, textView2, btnAction,
                        R.string.status_outdated_title,
                        R.string.app_outdated,
                        R.string.update, updateAction);
                break;

            case 5:
                CardAction play = new CardAction(fragObj, (byte) 2);
                CpuInfoFragment.bindRetryCard(textView1, textView2, btnAction,
                        R.string.status_unofficial_title,
                        R.string.unofficial_app,
                        R.string.google_play, play);
                break;

            default:
                // Any status whose ordinal is above 5 ends up here and fails with
                // IllegalStateException.
                throw new IllegalStateException("unknown status " + state.status);
        }

        // Returns Unit without suspending, so the flow moves on as soon as the views are updated.
        return Unit.INSTANCE;
    }
}
