package ua.com.wl.presentation.screens.offers.rubrics;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class RubricsFragmentVM_Factory_Impl implements RubricsFragmentVM.Factory {
  /**
   * Part of the assisted factory contract: the saved-state bundle comes from the caller, not from
   * the graph.
   */
  @Override
  public final ViewModel create(Bundle savedState) {
    throw null;
  }
}
