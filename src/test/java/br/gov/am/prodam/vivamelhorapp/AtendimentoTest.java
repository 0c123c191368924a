/*
 * Drives the Atendimento screen through its asynchronous loading: location is granted, the
 * activity is built, a fix is simulated, and the test waits for the units adapter. The tests then
 * read rows as visible text, type into the toolbar's search view, and click the call and route
 * buttons. They check the dialogs' lists, the permission requests and the intents the screen
 * starts. A fixed position near one unit makes both the order and the distance text predictable
 * against the backend stub's data.
 */
package br.gov.am.prodam.vivamelhorapp;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import br.gov.am.prodam.vivamelhorapp.activities.Atendimento;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Health units by distance, the search filter, and the call and route dialogs. */
public class AtendimentoTest extends AppTestSupport {

    private Atendimento atendimento;
    private RecyclerView list;

    /** Opens the screen with location granted and a fix near UBS Compensa, and waits for the list. */
    private void open() throws Exception {
        // Granted before the activity is built, so the screen finds the permissions and does not
        // open the prompt that the denied case shows.
        grantLocation();
        atendimento = Robolectric.buildActivity(Atendimento.class).setup().get();
        // Given after setup, once the screen has had the chance to register for location updates.
        giveFix(-3.10, -60.05);
        list = atendimento.findViewById(R.id.recycler_view_unidade_saude);
        // The adapter appears only after the units arrive from the backend, so its presence marks
        // the end of loading.
        waitFor("units", () -> list.getAdapter() != null);
    }

    private View row(int i) {
        // idle lets the RecyclerView finish pending layout first. getChildAt returns null beyond
        // the last row, which the search test relies on.
        shadowOf(getMainLooper()).idle();
        return list.getChildAt(i);
    }

    private void search(String text) {
        SearchView view = (SearchView) shadowOf(atendimento).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // submit is false, so only the query text changes and no submit is triggered.
        view.setQuery(text, false);
    }

    private static ListView dialogList(View view) {
        // A depth-first search that returns the first ListView found in the dialog's view tree, or
        // null.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = dialogList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list of the latest dialog. */
    private static ListView dialogList() {
        // idle first, so the dialog opened by the preceding click is built and shown.
        shadowOf(getMainLooper()).idle();
        return dialogList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private String started() {
        shadowOf(getMainLooper()).idle();
        // toUri(0) turns the consumed intent into the string form that the assertions compare.
        return shadowOf(atendimento).getNextStartedActivity().toUri(0);
    }

    @Test
    public void nearestUnitsComeFirstWithTheirDistanceAndTheVisitIsLogged() throws Exception {
        Atendimento denied = Robolectric.buildActivity(Atendimento.class).setup().get();
        // Without grantLocation the screen asks for both location permissions instead of loading.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(denied).getLastRequestedPermission().requestedPermissions);

        open();
        assertEquals("UBS Compensa\nRua Santa Tereza, 20 - Compensa\nTelefone não informado!\n"
                + "1.59 Km de distância de você\nLigar\nComo chegar\n", texts(row(0)));
        assertTrue(texts(row(1)).startsWith("Policlínica Centro\n"));
        waitFor("log", () -> backend.getLogs().size() == 1);
        assertEquals("VivaMais.Atendimento", backend.getLogs().get(0).nomeModulo);
        // The doubles print in their shortest form, so -3.10 becomes "-3.1".
        assertEquals("-3.1/-60.05", backend.getLogs().get(0).latitude + "/" + backend.getLogs().get(0).longitude);
    }

    @Test
    public void searchFiltersByNameHighlightsTheMatchAndHidesAnEmptyList() throws Exception {
        open();
        search("compensa");
        TextView name = row(0).findViewById(R.id.nome);
        // A matching name is shown in upper case.
        assertEquals("UBS COMPENSA", name.getText().toString());
        ForegroundColorSpan[] spans = ((Spanned) name.getText()).getSpans(0, 12, ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // "compensa" starts at index 4 of "UBS COMPENSA" (U0 B1 S2 space3 C4) and is 8 letters
        // long, so the red span runs from 4 to 12.
        assertEquals("4-12", ((Spanned) name.getText()).getSpanStart(spans[0]) + "-" + ((Spanned) name.getText()).getSpanEnd(spans[0]));
        // Only one unit matches, so there is no second row.
        assertNull(row(1));

        search("xyz");
        assertEquals(View.GONE, list.getVisibility());
        // Clearing the box shows every unit again.
        search("");
        assertEquals(View.VISIBLE, list.getVisibility());
        // Four units in total come back from the backend stub.
        assertEquals(4, list.getAdapter().getItemCount());
        search("ubs");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("UBS CIDADE NOVA", ((TextView) row(1).findViewById(R.id.nome)).getText().toString());

        // A blank box keeps the full list, which the next search filters.
        search("   ");
        search("compensa");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        search("");
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void grantingLocationInThePromptLoadsTheUnitsAndASearchBeforeThemWaits() throws Exception {
        atendimento = Robolectric.buildActivity(Atendimento.class).setup().get();
        // Typed before any unit exists. Since Policlínica Centro does not contain "ubs", the count
        // of 4 below shows that this early query does not filter the loaded list.
        search("ubs");
        grantInPrompt(atendimento);
        giveFix(-3.10, -60.05);
        list = atendimento.findViewById(R.id.recycler_view_unidade_saude);
        waitFor("units", () -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(row(0)).startsWith("UBS Compensa\n"));
    }

    @Test
    public void callDialogSplitsTheNumbersAndRouteDialogOffersMapsOrWaze() throws Exception {
        open();
        row(0).findViewById(R.id.btn_ligar).performClick();
        // Row 0 has no phone number ("Telefone não informado!"), so clicking call opens no dialog.
        assertEquals("", latestDialogText());

        row(1).findViewById(R.id.btn_ligar).performClick();
        ListView numbers = dialogList();
        assertEquals("[(92)3232-1000, (92)3232-1001]",
                Arrays.toString(new Object[]{numbers.getItemAtPosition(0), numbers.getItemAtPosition(1)}));
        // The first click has no CALL_PHONE permission yet, so it only requests that permission.
        numbers.performItemClick(null, 1, 1);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(atendimento).getLastRequestedPermission().requestedPermissions);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same item starts an ACTION_CALL intent for the
        // second number.
        numbers.performItemClick(null, 1, 1);
        assertEquals("tel:(92)3232-1001#Intent;action=android.intent.action.CALL;end", started());

        row(0).findViewById(R.id.btn_como_chegar).performClick();
        ListView apps = dialogList();
        assertTrue(latestDialogText().contains("Google Maps\nWaze\n"));
        // Robolectric starts the explicit Maps intent without resolving it, as with Maps installed.
        apps.performItemClick(null, 0, 0);
        String maps = started();
        assertTrue(maps, maps.startsWith("http://maps.google.com/maps?daddr=-3.106,-60.063(UBS Compensa)"
                + "#Intent;component=com.google.android.apps.maps/"));
        // Nothing is installed: the Waze link fails and the install prompt opens the store's page.
        shadowOf(app()).checkActivities(true);
        apps.performItemClick(null, 1, 1);
        assertTrue(latestDialogText().contains("Deseja baixar o aplicativo Waze?"));
        shadowOf(app()).checkActivities(false);
        QuizTest.dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.waze", started());

        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the route button shows the GPS warning instead of the list of map apps.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        row(0).findViewById(R.id.btn_como_chegar).performClick();
        assertTrue(latestDialogText().contains("Necessário habilitar GPS"));
    }
}
