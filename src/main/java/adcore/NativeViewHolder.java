/*
 * Holds the views of an inflated native-ad layout so that any network can fill them. of looks the
 * views up by id. resetViews runs before a bind and makes every text and image view visible again;
 * finishBinding runs after it and hides an icon or image left without a drawable unless its skip
 * flag is set. of leaves the views used only by specific ad types null.
 */
package adcore;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.wallet.money.R;

/** The views of a native-ad layout that a network's ad binds into. */
public final class NativeViewHolder {
    public View view;
    public View adContainer;
    public View placeholder;
    public View mediaContainer;
    public View socialContextView;
    public View sponsoredView;
    public View badgeView;
    public ImageView iconView;
    public ImageView imageView;
    public TextView titleView;
    public TextView bodyView;
    public TextView ctaView;
    public NativeContentAdView contentView;
    public NativeAppInstallAdView appInstallView;
    public MediaView mediaView;
    public ViewGroup adChoicesContainer;
    /** Set when the icon or image needs no check at the end of binding. */
    public boolean skipIcon;
    public boolean skipImage;

    /** The holder of a layout_native_ad view. */
    public static NativeViewHolder of(View view) {
        NativeViewHolder holder = new NativeViewHolder();
        holder.view = view;
        // findViewById returns null for an id the layout lacks; resetViews, hideIfEmpty,
        // bindDefault and loadImage each check for null.
        holder.adContainer = view.findViewById(R.id.adContainer);
        holder.placeholder = view.findViewById(R.id.adPlaceholder);
        holder.mediaContainer = view.findViewById(R.id.adMediaContainer);
        holder.iconView = view.findViewById(R.id.adIcon);
        holder.imageView = view.findViewById(R.id.adImage);
        holder.titleView = view.findViewById(R.id.adTitle);
        holder.bodyView = view.findViewById(R.id.adBody);
        holder.ctaView = view.findViewById(R.id.adCta);
        holder.adChoicesContainer = view.findViewById(R.id.adChoices);
        return holder;
    }

    /** Before a bind: every view shown again and checked at the end. */
    public void resetViews() {
        skipIcon = false;
        skipImage = false;
        // Only these five views are reset; adContainer and placeholder keep whatever visibility
        // bindDefault gave them.
        for (View v : new View[]{titleView, bodyView, ctaView, iconView, imageView}) {
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /** After a bind: an icon or image that got nothing to show is hidden, unless skipped. */
    public void finishBinding() {
        hideIfEmpty(iconView, skipIcon);
        hideIfEmpty(imageView, skipImage);
    }

    private static void hideIfEmpty(ImageView view, boolean skip) {
        if (view != null && !skip) {
            Drawable drawable = view.getDrawable();
            // Visibility follows the drawable at this moment: an ImageView with no drawable
            // becomes GONE, and one with a drawable is made VISIBLE again.
            view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        }
    }
}
