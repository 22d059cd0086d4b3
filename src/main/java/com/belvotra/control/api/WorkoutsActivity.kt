/*
 * Shows one device brand's workouts and drives their sync. The brand arrives as an intent extra.
 * onResume then either starts the sync on SyncViewModel or opens the login screen once, and that
 * screen's result starts the sync or closes the activity. LiveData fields on SyncViewModel feed
 * WorkoutsObserver instances, and the list pages in more items through loadMore. The options item
 * converts the chosen workout on an IO coroutine and logs a per-brand event.
 */
package com.belvotra.control.api

import app.analytics.AnalyticsViewModel
import app.analytics.DeviceBrand
import app.analytics.FileFormat
import app.analytics.SyncViewModel
import app.analytics.WorkoutsAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.WorkoutsObserver
import databinding.ActivityWorkoutsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.DistanceFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.ScrollEndListener

class WorkoutsActivity : AppCompatActivity() {

    /**
     * Set in onCreate from the intent extra and read by every later method, the companion
     * functions included; reading it before it is set throws.
     */
    lateinit var provider: DeviceBrand

    // Per-activity ViewModel Registration
    internal val viewModel: SyncViewModel by viewModel()

    /**
     * Receives one run event for each conversion started from the options menu.
     */
    private val tracker: AnalyticsViewModel by viewModel()
    private val valueFormatter: DistanceFormatter by inject()

    lateinit var binding: ActivityWorkoutsBinding
    /**
     * Turns true after the first login launch, so a later resume while still disconnected does not
     * open the login screen again for this activity instance.
     */
    private var loginLaunched = false
    lateinit var viewAdapter: WorkoutsAdapter

    // Observers
    private val workoutsObserver = WorkoutsObserver(this, 4)
    private val loadingObserver = WorkoutsObserver(this, 2)
    private val errorObserver = WorkoutsObserver(this, 0)
    private val progressObserver = WorkoutsObserver(this, 1)
    private val navigationObserver = WorkoutsObserver(this, 3)

    // Activity Result Launcher
    val connectLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A successful login result starts the sync for the current brand; any other
                // result code, such as a cancelled login, closes this screen.
                viewModel.startSync(provider)
            } else {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWorkoutsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // From API 33 the typed overload is used; older versions use the deprecated call, where
        // the safe cast yields null for a missing or foreign value and leaves provider unset.
        val providerType = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("com.belvotra.control.PROVIDER_TYPE", DeviceBrand::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("com.belvotra.control.PROVIDER_TYPE") as? DeviceBrand
        }
        if (providerType != null) {
            provider = providerType
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The logo comes from the brand, so provider must already be set by this point.
        supportActionBar?.setLogo(provider.logo())
        supportActionBar?.setDisplayUseLogoEnabled(true)
        viewAdapter = WorkoutsAdapter(valueFormatter)

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = viewAdapter

        binding.recycler.addOnScrollListener(ScrollEndListener(binding.recycler) { _, _, _ ->
            if (viewModel.loading.value != true) {
                viewModel.loadMore()
            }
        })

        // Only Suunto keeps the button, so the list leaves room for it at the bottom
        if (provider == DeviceBrand.SUUNTO) {
            val params = binding.recycler.layoutParams as ViewGroup.MarginLayoutParams
            // setMargins takes pixels, so this bottom gap is a raw pixel count that is not scaled
            // for density.
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                50
            )
            binding.recycler.layoutParams = params
            binding.syncButton.setOnClickListener { handleConvertFitClicked(this) }
        } else {
            val params = binding.recycler.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                0
            )
            binding.recycler.layoutParams = params
            // Hiding with GONE also removes the button from layout, matching the zero bottom
            // margin.
            binding.syncButton.visibility = View.GONE
        }

        // Register Observers
        viewModel.workouts.observe(this, workoutsObserver)
        viewModel.loading.observe(this, loadingObserver)
        viewModel.errorMessage.observe(this, errorObserver)
        viewModel.finished.observe(this, progressObserver)
        viewModel.statusMessage.observe(this, navigationObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(2131689475, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            2131361858 -> {
                // The selected workout, else the first one.
                val id = viewAdapter.workouts.getOrElse(viewAdapter.selectedPosition) { viewAdapter.workouts.firstOrNull() }?.workout?.summaryId
                // A null id, from an empty list or a workout without summaryId, skips both
                // conversion and tracking, yet the item still counts as handled.
                if (id != null) {
                    val type = provider
                    // Loading is set on the main thread before the background work starts, which
                    // also stops the scroll listener from calling loadMore meanwhile.
                    viewModel.loading.value = true

                    // The brand is copied to type before launch; the conversion runs on an IO
                    // coroutine with viewModel.resultHandler in its context, and brands other than
                    // the three do nothing.
                    CoroutineScope(Dispatchers.IO).launch(viewModel.resultHandler) {
                        when (type) {
                            DeviceBrand.SUUNTO -> viewModel.convertSuunto(
                                id
                            )

                            DeviceBrand.GARMIN -> viewModel.convertGarmin(
                                id
                            )

                            DeviceBrand.POLAR -> viewModel.convertPolar(
                                id
                            )

                            else -> {}
                        }
                    }

                    // The event is logged right after the launch without waiting for the
                    // conversion, so it records each start whatever the outcome.
                    when (provider) {
                        DeviceBrand.SUUNTO -> tracker.trackRunEvent(FileFormat.SUUNTO)
                        DeviceBrand.GARMIN -> tracker.trackRunEvent(FileFormat.GARMIN)
                        DeviceBrand.POLAR -> tracker.trackRunEvent(FileFormat.POLAR)
                        else -> {}
                    }
                }
                true
            }

            android.R.id.home -> {
                // The Up arrow goes through the back dispatcher, so it behaves like Back.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sync when the provider is available, otherwise launch its intent once
        if (viewModel.userPreferences.isConnected(provider)) {
            viewModel.startSync(provider)
        } else {
            if (!loginLaunched) {
                // The login screen receives the brand under the same extra key this activity
                // reads.
                connectLauncher.launch(
                    Intent(this, APIServiceLoginActivity::class.java).putExtra("com.belvotra.control.PROVIDER_TYPE", provider)
                )
                loginLaunched = true
            }
        }
    }

    /**
     * Public way to run the companion's refreshContent against this activity.
     */
    fun refreshViews() = refreshContent(this)

    companion object {
        /** The Suunto list's button: the next page of workouts. */
        private fun handleConvertFitClicked(activity: WorkoutsActivity) = activity.viewModel.loadMore()

        private fun refreshContent(activity: WorkoutsActivity) {
            // Disconnection takes priority: the message shows and the list hides whatever the
            // loading or list state.
            if (!activity.viewModel.userPreferences.isConnected(activity.provider)) {
                activity.binding.emptyText.text = activity.getString(2132017939)
                activity.binding.emptyText.visibility = View.VISIBLE
                activity.binding.recycler.visibility = View.GONE
                return
            }

            // Only an exact false counts. A null loading value falls through and shows the list.
            // Example: loading false, an empty list and no error give the brand's empty message.
            if (activity.viewModel.loading.value == false) {
                val list = activity.viewModel.workouts.value
                if (list != null && list.isEmpty() && activity.viewModel.errorMessage.value == null) {
                    // A brand other than these three keeps whatever text emptyText already had.
                    if (activity.provider == DeviceBrand.GARMIN) {
                        activity.binding.emptyText.text = activity.getString(2132017938)
                    } else if (activity.provider == DeviceBrand.SUUNTO) {
                        activity.binding.emptyText.text = activity.getString(2132017941)
                    } else if (activity.provider == DeviceBrand.POLAR) {
                        activity.binding.emptyText.text = activity.getString(2132017940)
                    }
                    activity.binding.emptyText.visibility = View.VISIBLE
                    activity.binding.recycler.visibility = View.GONE
                    return
                }
            }

            // Reached while loading, with a null or non-empty list, or when an error is set.
            activity.binding.emptyText.visibility = View.GONE
            activity.binding.recycler.visibility = View.VISIBLE
        }
    }
}
