/*
 * Shows gift rewards for one country and lets the user pick the country from a searchable popup
 * list. Startup requests the country list. Its response selects the first country, fills the name
 * list and the name-to-code map on a background thread, and requests that country's gifts. The
 * gift response fills the list and stops the refresh spinner. Search input is debounced through
 * the handler and filtered off the main thread. Choosing a country requests its gifts, and closing
 * the popup restores the country row.
 */
package com.wallet.money.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import com.wallet.money.CountTimer
import com.wallet.money.CountriesAdapter
import com.wallet.money.GiftAdapter
import com.wallet.money.ItemSpacingDecoration
import com.wallet.money.R
import com.wallet.money.RedeemGiftActivity
import com.wallet.money.base.SupperActivity
import com.wallet.money.base.SupperFragment
import app.net.request.GiftCountryRequest
import app.net.request.GiftListRequest
import app.net.request.S2C_gift_country
import app.net.request.S2C_gift_list
import analytics.StatisticsUtils
import app.share.CountryNameResolver
import app.share.NetworkUtil
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.fragment_rewards.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.toast

class RewardsFragment : SupperFragment() {
	private var popupWindow: PopupWindow? = null
	/**
	 * Latest search text, read by filterCountry when the delayed message arrives, so a filter
	 * always uses the newest input.
	 */
	private var searchContent: String? = null
	private lateinit var myHandler: MyHandler
	private var countriesAdapter: CountriesAdapter? = null
	/**
	 * Country code as the server sent it, lowercased wherever it is shown or passed on; null until
	 * the country response arrives.
	 */
	private var selectCountryCode: String? = null
	private var giftAdapter: GiftAdapter? = null
	private val myRunnable: MyRunnable = MyRunnable()
	private val filteredCountries: MutableList<String> = mutableListOf()
	/**
	 * Display names in server order, paired with countryToCodeMap to turn a chosen name back into
	 * its code; a repeated display name keeps only the last code in the map.
	 */
	private val countriesName: MutableList<String> = mutableListOf()
	private val countryToCodeMap: MutableMap<String, String> = mutableMapOf()
	/**
	 * Replaced on every gift-list request and cancelled when the list arrives or the fragment
	 * pauses.
	 */
	private var countTimer: CountTimer? = null
	
	override fun getLayoutId(): Int {
		return R.layout.fragment_rewards
	}
	
	// Runs the country filter on the main thread once the search input has settled
	private class MyHandler(fragment: RewardsFragment) :
			Handler() {
		/**
		 * A weak reference lets a pending message outlive a closed fragment without keeping it
		 * alive; the message is then dropped.
		 */
		private val fragmentReference: WeakReference<RewardsFragment> = WeakReference(fragment)
		
		override fun handleMessage(message: Message?) {
			super.handleMessage(message)
			fragmentReference.get()?.filterCountry()
		}
	}
	
	private inner class MyRunnable : Runnable {
		override fun run() {
			// handleMessage ignores the message's what value, so any message runs the filter.
			myHandler.sendEmptyMessage(1)
		}
	}
	
	override fun initView() {
		myHandler = MyHandler(this)
		getGiftCountry()
		rewardRv.layoutManager = LinearLayoutManager(activity)
		// Starts empty and is filled by on_S2C_gift_list; a tap opens the redeem screen with the
		// tapped gift's fields as extras.
		giftAdapter = GiftAdapter(listOf()) { provider, bean ->
			StatisticsUtils.onEventWithValue(activity, "reward_btn_click", "礼品")
			val intent = Intent(activity, RedeemGiftActivity::class.java)
			intent.putExtra("provider", provider)
			intent.putExtra("country_code", selectCountryCode?.toLowerCase())
			intent.putExtra("id", bean.id)
			intent.putExtra("amount", bean.amount)
			intent.putExtra("type", bean.type)
			intent.putExtra("credit", bean.credit)
			intent.putExtra("currency", bean.currency)
			StatisticsUtils.onEventWithValue(
					activity,
					"reward_gift_click",
					"礼品:${selectCountryCode} ${bean.type} ${bean.amount}"
			)
			startActivity(
					intent
			)
		}
		rewardRv.adapter = giftAdapter
		rewardRv.addItemDecoration(ItemSpacingDecoration())
		countryFl.setOnClickListener {
			// Country names are filled asynchronously, so the picker stays closed until at least
			// one name exists.
			if (countriesName.isEmpty()) return@setOnClickListener
			countryFl.visibility = View.GONE
			arrowIv.setImageResource(R.drawable.arrow_up)
			searchFl.visibility = View.VISIBLE
			showCountryPopupWindow()
		}
		// ACTION_DOWN on the dimmed background closes the picker; returning false leaves the touch
		// unconsumed.
		popupBgView.setOnTouchListener { v, event ->
			if (event?.action == MotionEvent.ACTION_DOWN) {
				popupWindowDismiss()
			}
			false
		}
		// Pull-to-refresh reloads gifts for the current country only, not the country list.
		rewardSrl.setOnRefreshListener {
			StatisticsUtils.onEventWithValue(activity, "reward_btn_click", "下拉刷新")
			getGiftListByCode()
		}
		rewardSrl.setColorSchemeColors(
				ContextCompat.getColor(
						activity,
						R.color.colorAccent
				)
		)
		searchCountryEt.addTextChangedListener(
				object : TextWatcher {
					override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
					
					}
					
					override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					}
					
					override fun afterTextChanged(s: Editable?) {
						searchContent = s.toString()
						// Debounce: filter only after typing pauses for 200 ms
						myHandler.removeCallbacks(myRunnable)
						myHandler.postDelayed(myRunnable, 200)
					}
				}
		)
	}
	
	/**
	 * Builds a drawable name from the code, e.g. "us" gives "national_us"; a lookup result of 0 is
	 * treated as no icon and falls back to the default flag.
	 */
	private fun setCountryInfo(code: String) {
		countryNameTv.text = CountryNameResolver.getLanguageDisplayName(code)
		val iconName = "national_$code"
		val iconId = NetworkUtil.getDrawableId(iconName, activity)
		val showId = if (iconId == 0) R.drawable.national_default else iconId
		countryIconIv.setImageResource(showId)
	}
	
	/**
	 * Builds the popup on first use and reuses it afterwards. Clearing the search text fires the
	 * watcher, so the full list is restored 200 ms later.
	 */
	private fun showCountryPopupWindow() {
		StatisticsUtils.onEventWithValue(activity, "reward_btn_click", "国家列表")
		searchCountryEt.text.clear()
		searchCountryEt.requestFocus()
		popupBgView.visibility = View.VISIBLE
		if (popupWindow != null) {
			popupWindow?.showAsDropDown(countryFl, activity.dip(8), activity.dip(2))
			showKeyboard()
		} else {
			popupWindow = PopupWindow(context)
			val screenWidth = NetworkUtil.getScreenWidth(activity)
			popupWindow?.contentView = LayoutInflater.from(activity).inflate(
					R.layout.layout_country_popup_window,
					null
			)
			// Width leaves 16dp per side, e.g. a 1080px screen at density 3 gives 1080 - 96 =
			// 984px; height is fixed at 240dp.
			popupWindow?.width = screenWidth - activity.dip(32)
			popupWindow?.height = activity.dip(240)
			popupWindow?.setBackgroundDrawable(
					ColorDrawable(Color.TRANSPARENT)
			)
			popupWindow?.contentView?.findViewById<RecyclerView>(R.id.countryRv)?.layoutManager =
					LinearLayoutManager(activity)
			// A non-null code becomes the selection and triggers a gift request; the popup closes
			// either way.
			countriesAdapter = CountriesAdapter(countriesName, countryToCodeMap) {
				it?.let {
					selectCountryCode = it
					StatisticsUtils.onEventWithValue(
							activity,
							"reward_country_select",
							selectCountryCode.toString()
					)
					getGiftListByCode()
				}
				popupWindowDismiss()
			}
			// Runs on every dismissal (selection, background touch, back key, hidden page,
			// drawer), putting the row back with the selected country.
			popupWindow?.setOnDismissListener {
				closeKeyboard()
				popupBgView.visibility = View.GONE
				setCountryInfo(selectCountryCode!!.toLowerCase())
				countryFl.visibility = View.VISIBLE
				arrowIv.setImageResource(R.drawable.arrow_down)
				searchFl.visibility = View.GONE
			}
			popupWindow?.contentView?.findViewById<RecyclerView>(R.id.countryRv)?.adapter =
					countriesAdapter
			popupWindow?.showAsDropDown(countryFl, activity.dip(8), activity.dip(2))
			showKeyboard()
		}
	}
	
	/**
	 * Hiding the page closes any open picker.
	 */
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (!isVisibleToUser) {
			popupWindowDismiss()
		}
	}
	
	
	/**
	 * Closes the picker only if it is showing, and does not report whether the key was handled.
	 */
	fun onKeyDown(keyCode: Int, event: KeyEvent?) {
		if (event?.keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
			if (popupWindow!!.isShowing) {
				popupWindowDismiss()
			}
		}
	}
	
	/** The drawer moving over the page closes the country picker. */
	fun onDrawerStateChanged() = popupWindowDismiss()

	fun popupWindowDismiss() {
		popupWindow?.dismiss()
	}
	
	/**
	 * An empty search restores the full list directly; otherwise the names are scanned on a
	 * background thread.
	 */
	private fun filterCountry() {
		filteredCountries.clear()
		if (TextUtils.isEmpty(searchContent)) {
			countriesAdapter?.setData(countriesName)
		} else {
			doAsync {
				// Each search collects its own matches, so searches still running do not mix.
				val matches = mutableListOf<String>()
				countryToCodeMap.entries.forEach {
					if (it.key.contains(searchContent.toString(), true)) {
						matches.add(it.key)
					}
				}
				// Names starting with the search text come first
				val sortedList = matches.sortedBy { !it.startsWith(searchContent.toString(), true) }
				
				// The adapter is updated on the UI thread.
				activity.runOnUiThread {
					countriesAdapter?.setData(sortedList)
				}
			}
		}
	}
	
	private fun getGiftCountry() {
		// The spinner stays on until the gift list or a network error arrives.
		rewardSrl.isRefreshing = true
		GiftCountryRequest().send()
	}
	
	override fun on_S2C_gift_country(message: S2C_gift_country) {
		super.on_S2C_gift_country(message)
		val data = message.data
		// A missing data object or country list throws here, not in the empty branch.
		if (data?.countries!!.isNotEmpty()) {
			countriesName.clear()
			// The first country the server sends becomes the default selection.
			selectCountryCode = message.data?.countries!![0]
			val code = selectCountryCode!!.toLowerCase()
			setCountryInfo(code)
			// The gift request below goes out without waiting for this name list.
			doAsync {
				message.data?.countries!!.forEach {
					val tempCountry = CountryNameResolver.getLanguageDisplayName(it.toLowerCase())
					countriesName.add(tempCountry)
					countryToCodeMap[tempCountry] = it
				}
			}
			getGiftListByCode()
		} else {
			rewardSrl.isRefreshing = false
			activity.toast(getActivity().getString(R.string.country_list_is_empty))
		}
	}
	
	private fun getGiftListByCode() {
		val supperActivity = activity as SupperActivity
		// A new timer replaces the previous reference on every request.
		countTimer = CountTimer(supperActivity)
		rewardSrl?.isRefreshing = true
		val request = GiftListRequest()
		request.data!!.country = selectCountryCode
		request.send()
	}
	
	/**
	 * Only stops the spinner; the gift list keeps its previous content.
	 */
	override fun netWorkError(message: String, isForce: Boolean) {
		rewardSrl?.isRefreshing = false
	}
	
	override fun on_S2C_gift_list(message: S2C_gift_list) {
		super.on_S2C_gift_list(message)
		rewardSrl?.isRefreshing = false
		countTimer?.cancel()
		// Replaces the whole gift list with the response.
		giftAdapter?.setData(message.data!!.gift_list)
	}
	
	private fun showKeyboard() {
		val inputMethodManager =
				activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		// Targets the search field, which showCountryPopupWindow has just focused.
		inputMethodManager.showSoftInput(searchCountryEt, 0)
	}
	
	private fun closeKeyboard() {
		// Hiding needs a window token, so it is skipped if the decor view does not exist yet.
		val decorView = activity.window.peekDecorView()
		if (decorView != null) {
			val inputMethodManager =
					activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			inputMethodManager.hideSoftInputFromWindow(
					decorView.windowToken, 0
			)
		}
	}
	
	override fun onPause() {
		super.onPause()
		// Only the timer stops; a gift response after pausing still updates the list.
		countTimer?.cancel()
	}
}
