/*
 * Static helpers for fragment transactions on an AppCompatActivity's support fragment manager,
 * plus a rule for back presses. Every commit runs asynchronously, after the current main-thread
 * work.
 */
package com.callazo.androidmusicplayer.utils.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class FragmentHelper {

    public static int getBackStackCount(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    public static void addFragment(AppCompatActivity activity, int container, Fragment fragment) {
        // The add goes on the back stack, so handleBackPress can later undo it.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(container, fragment, "")
                .addToBackStack(null)
                .commit();
    }

    public static void removeFragment(AppCompatActivity activity, Fragment fragment) {
        if (fragment != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
    }

    public static void hideFragment(AppCompatActivity activity, Fragment fragment) {
        if (fragment != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .hide(fragment)
                    .commit();
        }
    }

    public static boolean handleBackPress(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        boolean shouldFinishApplication = true;

        // With exactly one entry the stack is kept, and true tells the caller to finish. Otherwise
        // the top entry is popped and false is returned. Example: three entries pop to two and
        // return false. Zero entries also trigger a pop, which does nothing, and return false.
        if (fm.getBackStackEntryCount() == 1) {
            shouldFinishApplication = true;
        } else {
            fm.popBackStack();
            shouldFinishApplication = false;
        }

        return shouldFinishApplication;
    }
}
