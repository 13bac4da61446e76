/*
 * Bottom-sheet dialog for buying token packs. It shows the packs in a three-column grid, loads the
 * pack list and the user's asset summary through the view model, and observes both. It also ties
 * closing the dialog to MineApplication's pending token-insufficient state: if that flag is set
 * when the dialog starts, or the argument asked for it, dismissing calls consumePendingToken and
 * clears ReLoginState.flag.
 */
package com.app.yuni.mine.fragment

import app.mine.adapter.EnergyAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.app.yuni.home.fragment.HomeNavClickListener
import com.app.yuni.mine.MineApplication
import com.app.yuni.mine.vm.VipCenterViewModel
import com.core.base.ktx.log
import com.core.base.ktx.setOnClick
import app.mine.binding.EnergyRechargeDialogBinding
import app.session.auth.ReLoginState

/**
 * Token充值弹窗
 */
class TokenRechargeDialogFragment : HiltBaseFragmentF<EnergyRechargeDialogBinding, VipCenterViewModel>() {

    override fun getGravity(): Int = Gravity.BOTTOM
    @JvmField var selectedPosition = 0

    /** dismiss 时是否通知 MineApplication 弹窗已关闭 */
    @JvmField var consumeOnDismiss = false

    /**
     * Built lazily on first use, which is initView, from TokenAdapterFactory mode 0. The cast
     * fails if the factory returns anything else.
     */
    val energyPackAdapter: EnergyAdapter by lazy { TokenAdapterFactory(this, 0).invoke() as EnergyAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument defaults to false when it is absent or the fragment has no arguments.
        consumeOnDismiss = arguments?.getBoolean("arg_consume_token_insufficient_on_dismiss", false) ?: false
    }

    override fun onStart() {
        super.onStart()
        val app = MineApplication.instance ?: return
        // Runs on every start, but the check only passes while the app still has a pending flag;
        // consumePendingToken is called here, so a later start does not redo this.
        if (app.pendingTokenInsufficient) {
            app.log("MineApplication bindTokenRechargeDialogConsumption")
            consumeOnDismiss = true
            // Writing the flag into the arguments keeps consumeOnDismiss after the fragment is
            // recreated, because onCreate reads it from there. This only happens if arguments
            // exist.
            arguments?.putBoolean("arg_consume_token_insufficient_on_dismiss", true)
            app.consumePendingToken()
        }
    }

    override fun initView(binding: EnergyRechargeDialogBinding) {
        binding.rvEnergyPacks.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvEnergyPacks.adapter = energyPackAdapter

        // The pay button goes through TokenAdapterFactory mode 1, which is the same factory class
        // that supplies the adapter.
        binding.btnPay.setOnClick(TokenAdapterFactory(this, 1))
        binding.tvPurchaseNotes.setOnClickListener(HomeNavClickListener(this, 6))
        binding.tvHelp.setOnClickListener(HomeNavClickListener(this, 7))
    }

    override fun observeViewModel() {
        viewModel.tokenConfigLiveDataView.observe(viewLifecycleOwner, Observer(TokenListCallback(this, 0)::invoke))

        viewModel.userAssetSummaryLiveDataView.observe(viewLifecycleOwner, Observer(TokenListCallback(this, 1)::invoke))
    }

    override fun loadData() {
        viewModel.loadTokenConfigList()
        
        viewModel.loadUserAssetSummary()
    }


    override fun onDismiss(dialog: android.content.DialogInterface) {
        // The app state is only touched when this dialog took on the pending state. If
        // MineApplication.instance is null, nothing is cleared.
        if (consumeOnDismiss) {
            MineApplication.instance?.let { app ->
                app.log("MineApplication onTokenRechargeDialogClosed")
                app.consumePendingToken()
                ReLoginState.flag.set(false)
            }
        }
        // super is called last, so the app state is updated before the dialog finishes closing.
        super.onDismiss(dialog)
    }

    override fun isDialogCancelable(): Boolean = true

    /** Called by the pay sheet (VipCenterFragment) once a payment went through or is pending: closes this dialog. */
    fun onDismissSetup() {
        dismiss()
    }
}
