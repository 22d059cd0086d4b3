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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.X_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import camera.SizeMath
import app.database.LocationDao
import di.ViewModelFactoryProducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.DistanceFormatter
import prefs.ScrollEndListener
import scope.ModifierFactory

class WorkoutsActivity : AppCompatActivity() {

    /**
     * Set only from the intent extra in onCreate and must be present before provider.logo() is
     * read there.
     */
    private lateinit var provider: DeviceBrand

    // Per-activity ViewModel Registration
    private val viewModel: SyncViewModel by ViewModelLazy(
        SyncViewModel::class,
        { viewModelStore },
        ViewModelFactoryProducer(this, 10, ModifierFactory.getScope(this))
    )

    private val tracker: AnalyticsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnalyticsViewModel(this) }
    private val valueFormatter: DistanceFormatter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { viewModel.userPreferences }

    private lateinit var binding: LocationDao
    private var workoutId: String? = null
    /**
     * Keeps onResume from launching the login intent again on each resume, including the resume
     * after login returns. The flag is not saved, so a recreated activity starts at false.
     */
    private var loginLaunched = false
    private lateinit var viewAdapter: WorkoutsAdapter

    // Observers
    private val workoutsObserver = Observer<List<Workout>> { workouts ->
        val preferences = viewModel.userPreferences
        val finalData = preferences.calculateFinalMetrics(workouts, provider)

        viewAdapter.submitList(finalData)
        // The menu action converts this first item of the processed list. It stays null on an
        // empty list, and the menu click then does nothing.
        workoutId = finalData.firstOrNull()?.summaryId
        refreshContent(this)
    }
    private val loadingObserver = Observer<Boolean> { loading ->
        if (!loading) refreshContent(this)
    }
    private val errorObserver = Observer<String?> { error ->
        if (error != null) {
            AlertDialog.Builder(this)
                .setTitle(2132017937)
                .setMessage(error)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // Closing the error dialog also closes the screen. It cannot be cancelled, so
                    // the user has to acknowledge it.
                    finish()
                }
                .setCancelable(false)
                .show()
            refreshContent(this)
        }
    }
    private val progressObserver = Observer<String> { value ->
        AlertDialog.Builder(this)
            .setTitle(2132017483)
            .setMessage(value)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
        refreshContent(this)
    }
    private val navigationObserver = Observer<String> {
        // Each status message opens a new instance of this screen for the same provider.
        val intent = Intent(this, WorkoutsActivity::class.java)
        intent.putExtra("com.belvotra.control.PROVIDER_TYPE", provider)
        startActivity(intent)
    }

    // Activity Result Launcher
    private val loginLauncher =
        registerForActivityResult(X_2(3)) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A successful login starts the sync right away. Any other result closes the
                // screen.
                viewModel.startSync(provider)
            } else {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LocationDao.inflate(layoutInflater)
        setContentView(binding.acquire)

        setSupportActionBar(binding.store)

        // API 33 adds a typed getSerializableExtra. Older versions use the untyped call with a
        // safe cast, which gives null on a wrong type.
        val providerType = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("com.belvotra.control.PROVIDER_TYPE", DeviceBrand::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("com.belvotra.control.PROVIDER_TYPE") as? DeviceBrand
        }
        if (providerType != null) {
            provider = providerType
        }

        supportActionBar?.L(true)
        supportActionBar?.N(provider.logo())
        supportActionBar?.P()
        viewAdapter = WorkoutsAdapter(valueFormatter)

        binding.scratch.layoutManager = LinearLayoutManager(this)
        binding.scratch.adapter = viewAdapter

        binding.scratch.addOnScrollListener(ScrollEndListener(binding.scratch) { _, _, _ ->
            if (viewModel.loading.value != true) {
                viewModel.loadMore()
            }
        })

        // Only Suunto keeps the button, so the list leaves room for it at the bottom
        if (provider == DeviceBrand.SUUNTO) {
            // setMargins takes pixels, so this bottom gap is 50 px on every screen density.
            val params = binding.scratch.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                50
            )
            binding.scratch.layoutParams = params
            binding.offsets.setOnClickListener { handleConvertFitClicked(this) }
        } else {
            val params = binding.scratch.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                0
            )
            binding.scratch.layoutParams = params
            binding.offsets.visibility = View.GONE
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
                val id = workoutId
                if (id != null) {
                    // The provider is captured at click time for the background block.
                    val type = provider
                    // Loading is set on the main thread before the IO work starts, so paging
                    // pauses during the conversion. Failures go to viewModel.resultHandler.
                    viewModel.loading.k(true)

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

                    // The event is tracked when the user clicks, whether or not the conversion
                    // later succeeds.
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
                loginLauncher.launch(
                    SizeMath.createIntent(
                        this,
                        provider
                    )
                )
                loginLaunched = true
            }
        }
    }

    companion object {
        /**
         * Message order: a disconnected provider shows first. The empty-list text shows only after
         * loading is false, the list is non-null and empty, and there is no error. In every other
         * case the list is shown.
         */
        private fun refreshContent(activity: WorkoutsActivity) {
            if (!activity.viewModel.userPreferences.isConnected(activity.provider)) {
                activity.binding.owner.text = activity.getString(2132017939)
                activity.binding.owner.visibility = View.VISIBLE
                activity.binding.scratch.visibility = View.GONE
                return
            }

            // A null value, meaning not emitted yet, does not count as finished.
            if (activity.viewModel.loading.value == false) {
                val list = activity.viewModel.workouts.value
                if (list != null && list.isEmpty() && activity.viewModel.errorMessage.value == null) {
                    // Any other provider keeps whatever text the view already has.
                    if (activity.provider == DeviceBrand.GARMIN) {
                        activity.binding.owner.text = activity.getString(2132017938)
                    } else if (activity.provider == DeviceBrand.SUUNTO) {
                        activity.binding.owner.text = activity.getString(2132017941)
                    } else if (activity.provider == DeviceBrand.POLAR) {
                        activity.binding.owner.text = activity.getString(2132017940)
                    }
                    activity.binding.owner.visibility = View.VISIBLE
                    activity.binding.scratch.visibility = View.GONE
                    return
                }
            }

            activity.binding.owner.visibility = View.GONE
            activity.binding.scratch.visibility = View.VISIBLE
        }
    }
}
