package com.keronei.android.laptopReview;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: launches MainActivity under Robolectric as Android launches it and
 * prints the texts of each list it offers. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int choice = 0; choice < MainActivity.CHOICES.length; choice++) {
            shadowOf(main).clickMenuItem(choice);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + main.getTitle());
            RecyclerView list = main.recyclerView;
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(texts(list.getChildAt(i)));
            }
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
