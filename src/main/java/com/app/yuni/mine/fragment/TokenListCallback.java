/*
 * Callback shared by the token recharge dialog, with its behaviour chosen by type. Type 0 loads
 * the pack list and preselects the first pack, type 1 shows the energy balance, and any other
 * value treats the argument as a clicked position and moves the selection. The list and click
 * branches keep the fragment's selectedPosition in step with the selected flags in the adapter
 * list; failures in types 0 and 1 are printed and leave the view unchanged.
 */
package com.app.yuni.mine.fragment;

import android.widget.TextView;

import app.mine.adapter.EnergyAdapter;
import app.mine.binding.EnergyRechargeDialogBinding;
import app.membership.model.EnergyAssetSummaryEntity;
import app.membership.model.EnergyPackEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Result;
import com.app.yuni.mirror.fragment.MirrorResults;

public final class TokenListCallback implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final TokenRechargeDialogFragment fragment;

    public TokenListCallback(TokenRechargeDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (this.type) {
            case 0: {
                Result result = (Result) argument;
                // When exceptionOf reports an exception it is rewrapped as a Result failure, so
                // the instanceof checks and the error printing below see one shape.
                Object value = MirrorResults.exceptionOf(result) != null ? kotlin.ResultKt.createFailure(MirrorResults.exceptionOf(result)) : MirrorResults.valueOf(result);
                if (!(value instanceof Result.Failure)) {
                    List packList = (List) value;
                    // An empty list leaves the adapter and selectedPosition untouched.
                    if (!((Collection) packList).isEmpty()) {
                        Iterable packs = (Iterable) packList;
                        // The initial capacity matches the pack count when packs is a Collection,
                        // and is 10 otherwise.
                        ArrayList selectedList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(packs, 10));
                        int index = 0;
                        for (Object pack : packs) {
                            int nextIndex = index + 1;
                            // index goes negative only if it wrapped past Integer.MAX_VALUE, which
                            // throws rather than tagging packs wrongly.
                            if (index < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // only the first pack starts selected
                            selectedList.add(((EnergyPackEntity) pack).withSelected(index == 0));
                            index = nextIndex;
                        }
                        TokenRechargeDialogFragment fragment = this.fragment;
                        fragment.getEnergyPackAdapter().submitList(selectedList);
                        // Set to 0 to match the first pack being the selected one.
                        fragment.selectedPosition = 0;
                    }
                }

                Throwable error = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
                if (error != null) {
                    error.printStackTrace();
                }

                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Result result = (Result) argument;
                Object value = MirrorResults.exceptionOf(result) != null ? kotlin.ResultKt.createFailure(MirrorResults.exceptionOf(result)) : MirrorResults.valueOf(result);
                if (!(value instanceof Result.Failure)) {
                    EnergyAssetSummaryEntity summary = (EnergyAssetSummaryEntity) value;
                    androidx.viewbinding.ViewBinding viewBinding = this.fragment.binding;
                    // Casts the fragment's binding, so that binding must be an
                    // EnergyRechargeDialogBinding.
                    TextView tvEnergyBalance = ((EnergyRechargeDialogBinding) viewBinding).tvEnergyBalance;
                    Long balance = summary.getTokenBalance();
                    // The label is followed by the balance, so 120 shows as the label plus 120,
                    // and a null balance shows as 0.
                    tvEnergyBalance.setText("剩余能量 " + (balance != null ? balance.longValue() : 0L));
                }

                Throwable error = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
                if (error != null) {
                    error.printStackTrace();
                }

                return kotlin.Unit.INSTANCE;
            }
            default: {
                int position = (Integer) argument;
                TokenRechargeDialogFragment fragment = this.fragment;
                EnergyAdapter energyAdapter = fragment.getEnergyPackAdapter();
                // Works on a copy, so the adapter's current list is unchanged until submitList
                // receives the new one.
                ArrayList list = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) energyAdapter.getItems());
                int size = list.size();
                int previous = fragment.selectedPosition;
                // A previous index outside 0..size-1 is skipped. position itself is not checked,
                // and list.get throws for an out-of-range value.
                if (previous >= 0 && previous < size) {
                    list.set(previous, ((EnergyPackEntity) list.get(previous)).withSelected(false));
                }
                fragment.selectedPosition = position;
                // Example: with previous 0 and a click on 2, item 0 becomes unselected, item 2
                // selected, and selectedPosition becomes 2.
                list.set(position, ((EnergyPackEntity) list.get(position)).withSelected(true));
                energyAdapter.submitList(list);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
