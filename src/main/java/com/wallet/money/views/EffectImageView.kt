package com.wallet.money.views

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/** A tappable image of the app's screens. */
class EffectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
