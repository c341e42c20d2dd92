package com.wallet.money.views

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** A tappable text of the app's screens. */
class EffectTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
