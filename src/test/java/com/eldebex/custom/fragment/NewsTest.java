/*
 * Checks the news section in two ways. Tapping an entry opens the news screen showing its title
 * and text, and a server answer with an empty results array shows the empty-news message.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.activities.NewActivity;

import org.junit.Test;

import java.util.Arrays;

public class NewsTest extends AppTest {

    @Test
    public void tappedItemOpensWithTitleAndText() {
        MainActivity main = start(MainActivity.class);
        choose(main, "Novedades");
        RecyclerView list = main.findViewById(R.id.list);
        // More than one child is needed because the second row is the one tapped.
        waitFor(() -> list.getChildCount() > 1);
        list.getChildAt(1).performClick();
        Intent intent = nextScreen();
        assertEquals(NewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(texts(start(NewActivity.class, intent)).containsAll(Arrays.asList(
                "Abrió la Sucursal Oeste", "Ya podés usar tus beneficios en la nueva sucursal.")));
    }

    @Test
    public void emptyAnswerShowsEmptyNewsMessage() throws Exception {
        answerAlways("{\"results\":[]}");
        MainActivity main = start(MainActivity.class);
        // showNews is called directly instead of through the menu, and idle(0) runs what it posted
        // before the message is looked up.
        main.showNews();
        idle(0);
        TextView message = main.findViewById(R.id.error_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.empty_news), message.getText().toString());
    }
}
