/*
 * Wraps one native ad request whose result is either an app-install ad or a content ad, and binds
 * whichever one arrived to a NativeViewHolder. load() builds an AdLoader with a callback for each
 * of the two formats plus load-error and open callbacks, and keeps only the first ad delivered.
 * bindView() reads that ad's image, texts and icon, registers each holder view with the matching
 * ad wrapper view, and then hands the ad to that wrapper. The getters and bind*View helpers are
 * shared by bindView, and each one tests which of the two ad fields is set. recycle() destroys
 * whichever ad is held, after which bindView falls back to bindDefault.
 */
package app.nativeads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import adcore.AdConfig;
import adcore.NativeViewHolder;

import java.util.List;
import java.util.Map;

public class AdmobNativeAd extends BaseNativeAd {
    /**
     * Set by the app-install callback; null until such an ad arrives and again after recycle().
     */
    private NativeAppInstallAd appInstallAd;
    private NativeContentAd contentAd;
    /**
     * Counts attachments of an ad to a wrapper view since the last load(); once it passes 100,
     * bindView sets isLimitReached.
     */
    private int bindCount;

    @Override
    protected String getName() {
        return "admob_native_advanced";
    }

    public AdmobNativeAd(Context context, String adPlacement) {
        super(context, adPlacement);
        // In test mode, mPlacementId is overwritten with a fixed ID, so requests do not use the
        // configured placement.
        if(AdConfig.isTestMode) {
            mPlacementId = "ca-app-pub-3940256099942544/2247696110";
        }
    }

    @Override
    protected Map<String, String> getPlacementMap() {
        return AdConfig.admobPlacements;
    }


    @Override
    public void load(final NativeAdListener listener) {
        super.load(listener);
        // Restarts the bind count for the newly loaded ad.
        bindCount = 0;
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mPlacementId);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // Both format callbacks share this check, so once isLoaded() is true a later ad is
                // dropped rather than stored next to the first one.
                if (!isLoaded()) {
                    AdmobNativeAd.this.appInstallAd = appInstallAd;
                    notifyLoaded();
                }
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                if (!isLoaded()) {
                    AdmobNativeAd.this.contentAd = contentAd;
                    notifyLoaded();
                }
            }
        });

        // Besides the error and open callbacks, the loader is told to return image URLs instead of
        // downloaded drawables, which is why bindView fetches images itself through loadImage; it
        // also places AdChoices at the top right.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A load failure forwards the SDK's integer code together with a readable message
                // from AdErrors.
                notifyError(errorCode, AdErrors.getErrorString(errorCode));
            }

            @Override
            public void onAdOpened() {
                // An ad being opened is what this wrapper reports as a click.
                notifyClicked();
            }

        }).withNativeAdOptions(
                new NativeAdOptions.Builder()
                        .setReturnUrlsForImageAssets(true)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build()
        ).build().loadAd(new AdRequest.Builder().build());
    }


    @Override
    protected long getExpiryMillis() {
        // Expiry window of 60 * 1000 = 60,000 ms, one minute.
        return 60 * 1000;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Destroying and nulling both ads makes the getters return null, so a later bindView goes
        // to bindDefault.
        if (contentAd != null) {
            contentAd.destroy();
            contentAd = null;
        }
        if (appInstallAd != null) {
            appInstallAd.destroy();
            appInstallAd = null;
        }

    }

    @Override
    public void bindView(NativeViewHolder holder) {
        super.bindView(holder);
        // Returns before touching any view if the holder's view has no context.
        Context context = holder.view.getContext();
        if (context == null) {
            return;
        }
        // Shows the ad container and hides the placeholder before any asset is bound.
        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.VISIBLE);
        }
        if (holder.placeholder != null) {
            holder.placeholder.setVisibility(View.GONE);
        }
        if (holder.iconView != null) {
            // Clears an icon left over from an earlier bind, so a stale drawable is not shown
            // while the new one loads.
            holder.iconView.setImageDrawable(null);
        }
        String imageUrl = null;
        boolean disableImage = false;
        // The content ad is checked first. Its image and image view are used only when the holder
        // has a content wrapper; without one, imageUrl stays null and only the texts and icon are
        // bound below.
        if(contentAd != null) {
            if (holder.contentView != null) {
                List<NativeAd.Image> images = contentAd.getImages();
                if (images != null && images.size() > 0) {
                    imageUrl = images.get(0).getUri().toString();
                }
                if (holder.imageView != null) {
                    holder.contentView.setImageView(holder.imageView);
                }
            }
        } else if (appInstallAd != null) {
            // The same steps for an app-install ad, which also shows the badge view when there is
            // one.
            if (holder.appInstallView != null) {
                List<NativeAd.Image> images = appInstallAd.getImages();
                if (images != null && images.size() > 0) {
                    imageUrl = images.get(0).getUri().toString();
                }
                if (holder.imageView != null) {
                    holder.appInstallView.setImageView(holder.imageView);
                }
                if (holder.badgeView != null) {
                    holder.badgeView.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // With no ad held, bindDefault fills the holder, and none of the asset binding or
            // finishBinding below runs.
            disableImage = true;
            bindDefault(holder);
        }
        if (!disableImage) {
            if (imageUrl != null && holder.imageView != null) {
                // The main image is fetched only when the ad has one and the holder has somewhere
                // to show it; the final false marks it as the main image rather than the icon.
                loadImage(context, imageUrl, holder, false);
            }
            holder.resetViews();
            if (holder.titleView != null) {
                // Each text view is registered with the ad wrapper before its text is set from the
                // ad.
                bindHeadlineView(holder, holder.titleView);
                holder.titleView.setText(getHeadline());
            }
            if (holder.bodyView != null) {
                bindBodyView(holder, holder.bodyView);
                holder.bodyView.setText(getBody());
            }
            if (holder.ctaView != null) {
                bindCallToActionView(holder, holder.ctaView);
                holder.ctaView.setText(getCallToAction());
            }
            if (holder.iconView != null) {
                String iconUrl = null;
                // Takes the app-install ad's icon or, for a content ad, its logo.
                NativeAd.Image icon = getIconImage();
                if (icon != null) {
                    iconUrl = icon.getUri().toString();
                }
                boolean ignoreIcon = false;
                // A content ad without a logo falls back to its main image
                if (contentAd != null && iconUrl == null) {
                    // With no separate image view, the icon view serves as the content ad's image
                    // view, where the holder has a content wrapper.
                    if (holder.imageView == null && holder.contentView != null) {
                        holder.contentView.setImageView(holder.iconView);
                        ignoreIcon = true;
                    }
                    // Example: a content ad with images but no logo uses the first image's URL for
                    // both the image and the icon.
                    iconUrl = imageUrl;
                }

                // When the icon view stands in as the content image view, it is not also
                // registered as the logo view.
                if (!ignoreIcon) {
                    bindIconView(holder, holder.iconView);
                }
                loadImage(context, iconUrl, holder, true);
            }


            // The ad is attached to its wrapper only after all asset views are registered, and
            // bindCount grows only then, so holders without a matching wrapper are not counted.
            if (contentAd != null && holder.contentView != null) {
                bindCount++;
                holder.contentView.setNativeAd(contentAd);
            } else if (appInstallAd != null && holder.appInstallView != null) {
                bindCount++;
                holder.appInstallView.setNativeAd(appInstallAd);
            }

            // Unless the layout is preserved, finishBinding runs with both skip flags set; with a
            // preserved layout it is not called here.
            if (!isPreserveLayout) {
                holder.skipIcon = true;
                holder.skipImage = true;
                holder.finishBinding();
            }
        }
        // Example: the 101st bind since load() takes bindCount to 101 and sets isLimitReached,
        // which this class never clears.
        if (bindCount > 100) {
            isLimitReached = true;
        }
    }

    /**
     * There is nothing to undo per holder; the ad objects are released only in recycle().
     */
    @Override
    public void unbindView(NativeViewHolder holder) {

    }

    /**
     * Each getter checks the app-install ad before the content ad and returns null when neither is
     * held; bindView passes that value straight to setText.
     */
    public CharSequence getHeadline() {
        if (appInstallAd != null) {
            return appInstallAd.getHeadline();
        }
        if (contentAd != null) {
            return contentAd.getHeadline();
        }
        return null;

    }

    public CharSequence getBody() {
        if (appInstallAd != null) {
            return appInstallAd.getBody();
        }
        if (contentAd != null) {
            return contentAd.getBody();
        }
        return null;
    }

    public NativeAd.Image getIconImage() {
        if (appInstallAd != null) {
            return appInstallAd.getIcon();
        }
        if (contentAd != null) {
            return contentAd.getLogo();
        }
        return null;
    }

    public CharSequence getCallToAction() {
        if (appInstallAd != null) {
            return appInstallAd.getCallToAction();
        }
        if(contentAd != null) {
            return contentAd.getCallToAction();
        }
        return null;
    }

    /**
     * Each bind helper registers the view with whichever wrapper matches a held ad, and does
     * nothing when the holder lacks that wrapper.
     */
    public void bindHeadlineView(NativeViewHolder holder, View view) {

        if (appInstallAd != null && holder.appInstallView != null) {
            holder.appInstallView.setHeadlineView(view);
        }
        if (contentAd != null && holder.contentView != null) {
            holder.contentView.setHeadlineView(view);
        }
    }

    public void bindBodyView(NativeViewHolder holder, View view) {

        if (appInstallAd != null && holder.appInstallView != null) {
            holder.appInstallView.setBodyView(view);
        }
        if (contentAd != null && holder.contentView != null) {
            holder.contentView.setBodyView(view);
        }
    }

    public void bindCallToActionView(NativeViewHolder holder, View view) {
        if (appInstallAd != null && holder.appInstallView != null) {
            holder.appInstallView.setCallToActionView(view);
        }
        if (contentAd != null && holder.contentView != null) {
            holder.contentView.setCallToActionView(view);
        }
    }
    public void bindIconView(NativeViewHolder holder, View view) {

        if (appInstallAd != null && holder.appInstallView != null) {
            holder.appInstallView.setIconView(view);
        }

        if (contentAd != null && holder.contentView != null) {
            // For a content ad the icon slot is registered as its logo view, matching
            // getIconImage.
            holder.contentView.setLogoView(view);
        }
    }

}
