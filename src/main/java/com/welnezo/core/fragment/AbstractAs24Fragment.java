/*
 * A base fragment that injects itself on attach and decorates its view with the toolbar that
 * subclasses describe. It tells a host activity that is a FragmentListener whether to show the
 * bottom bar. It also acts as the injector for child fragments, reads its title from the
 * arguments, and keeps a process-wide map of screen states by tag. Subclasses override
 * toolbarBuilder and isBottomBarEnabled.
 */
package com.welnezo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.otto.Bus;
import com.welnezo.core.ui.toolbar.FragmentToolbar;
import com.welnezo.core.utils.logging.ThrowableReporter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

/**
 * Base of the app's fragments: injected on attach, decorated with its toolbar once its view exists.
 * Written in Java, so Kotlin callers may use both the getter and the property form.
 */
public abstract class AbstractAs24Fragment extends Fragment implements HasAndroidInjector {

    public static final String BUNDLE_ACTION_BAR_TITLE = "bundle_action_bar_title";

    /** States kept by tag for the next instance of a screen, across its fragment instances. */
    private static final Map<String, Bundle> fragmentStates = new HashMap<>();

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public Bus eventBus;

    @Inject
    public ThrowableReporter throwableReporter;

    /** Implemented by the activity that hosts the fragments. */
    public interface FragmentListener {
        void openLeftHandDrawer();

        void handleBottomBarVisibility(boolean visible);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes before super, so the fields exist for the rest of attach; it throws when
        // no enclosing fragment, activity or application provides an injector.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every new view, so a recreated view gets its toolbar again.
        toolbarBuilder().decorate(this, view);
        // An activity that is not a FragmentListener is left alone.
        if (getActivity() instanceof FragmentListener) {
            ((FragmentListener) getActivity()).handleBottomBarVisibility(isBottomBarEnabled());
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Child fragments that inject through AndroidSupportInjection find this injector before
        // the activity's.
        return androidInjector;
    }

    @NonNull
    public FragmentToolbar toolbarBuilder() {
        return new FragmentToolbar.Builder().noToolbar().build();
    }

    public boolean isBottomBarEnabled() {
        return true;
    }

    @NonNull
    public Bundle getArgumentsOrEmpty() {
        Bundle arguments = getArguments();
        // Gives a fresh empty bundle when there are no arguments; writing to that bundle stores
        // nothing.
        return arguments != null ? arguments : new Bundle();
    }

    @Nullable
    public String getToolbarTitle() {
        // Null when there are no arguments or no title was given.
        return getArgumentsOrEmpty().getString(BUNDLE_ACTION_BAR_TITLE);
    }

    @NonNull
    public FragmentManager getSupportFragmentManager() {
        return requireActivity().getSupportFragmentManager();
    }

    public ThrowableReporter throwableReporter() {
        return throwableReporter;
    }

    public void addFragmentState(String tag, Bundle state) {
        // Replaces any earlier state with the same tag; states live only as long as the process.
        fragmentStates.put(tag, state);
    }

    @Nullable
    public Bundle getFragmentState(String tag, boolean remove) {
        // With remove, the state is handed out once; otherwise it stays for later reads. Null when
        // no state was kept.
        return remove ? fragmentStates.remove(tag) : fragmentStates.get(tag);
    }
}
