/*
 * Contract of two no-argument hooks that implementers provide for pause and resume.
 */
package com.ixbebex.arya3.screens.accounts;

public interface FragmentLifeCycle {

    void onPauseFragment();

    void onResumeFragment();
}
