package de.torletec.zep2.view.components.chooser;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.view.projektzeiteditor.chooser.ChooserArrayAdapter;
import de.torletec.zep2.view.util.IntentHelper;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstrakte BaseKlasse für Chooser.
 * 
 * @param <T>
 *            Der Typ des Objekts, das in der Liste angezeigt wird. z.B. Vorgang. Dieser Typ muss Serializable implementieren, damit man ihn in die
 *            Activity reinreichen kann.
 */
public abstract class BaseChooserActivity<T extends Serializable> extends Activity {

    boolean cancel;
    protected ListView listView;
    ChooserArrayAdapter<T> mAdapter;
    Date mDate;
    String mFilter;
    List<T> models;
    List<T> mFilteredList = new ArrayList<>();
    protected T mInitialObject;
    protected T selectedObject;

    // zur Unterstützung von Actionmode
    List<View> mSelectedViews = new ArrayList<>();
    List<Integer> mSelectedPositions = new ArrayList<>();

    /**
     * Zeigt an, ob die Auswahl leer gelassen werden darf.
     */
    protected boolean mAllowEmptySelection = false;

    /**
     * Zeigt an, ob die sekundäre Auswahl leer gelassen werden darf.
     */
    protected boolean mAllowEmptySecondarySelection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_chooser);

        // Bei einem Such-Intent die Anfrage loggen und die Activity beenden
        Intent intent = getIntent();
        // For a search intent the query is logged and finish() is called, but onCreate still runs
        // to the end, so the handleIntent call at its end also applies the query as a filter.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            Log.i("BaseChooserActivity", intent.getStringExtra(SearchManager.QUERY));
            finish();
        }

        setTitle(getChooserTitle());

        // Daten ermitteln
        listView = (ListView) findViewById(R.id.listView);
        // This must run before getSelectableObjects, so that getDate() and mInitialObject are
        // already set when a subclass builds its list.
        initFromIntent(getIntent().getExtras());
        // Adapter mit Vorgangsliste erzeugen
        models = getSelectableObjects();

        mAdapter = new ChooserArrayAdapter<T>(getApplicationContext(), 0, 0, models);
        listView.setAdapter(mAdapter);

        listView.setItemsCanFocus(true);

        // für Multiple Selection im Actionmode:
        if (supportsMultipleSelectionInActionMode()) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        listView.setSmoothScrollbarEnabled(true);

        // Eintrag ausgewählt
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("zep", "Item clicked at position " + position);
                hideKeyboard();
                setSelectedObject(models.get(position));

                // Outside action mode a click clears any highlighting. Inside it, the row is added
                // to the selection.
                if (mActionMode == null) {
                    resetSelection();
                } else {
                    select(view, position);
                }

                //
                // Folgeverhalten
                //

                // Wenn der actionmode gestartet wurde, machen wir keine
                // Folgeaktivität!
                if (null != mActionMode) {
                    // In action mode a click only extends the selection and never finishes the
                    // chooser.
                    return;
                }

                // Der Vorgang kann keinen Folgeaktivität starten, wenn er
                // Unterpositionen besitzt.
                T model = models.get(position);
                // A Vorgang with children never returns a result or starts a follow-up. The click
                // only records it as the selected object.
                if (!((model instanceof Vorgang) && ((Vorgang) model).hasChildren())) {

                    // haben wir einen FolgeIntent?
                    Intent followUpIntent = getFollowUp();

                    // Wenn wir den nicht haben, haben wir eine simple Auswahl und
                    // können das nun verarbeiten.
                    if (followUpIntent != null) {
                        int code = getFollowUpRequestCode();
                        // The result of this activity comes back to onActivityResult, which
                        // forwards it whatever the request code is.
                        startActivityForResult(followUpIntent, code);
                    } else {
                        // This is a simple choice: the selected object is returned with RESULT_OK.
                        Intent intent = new Intent();
                        IntentHelper.putIntentData(intent, getSelectedObject());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        // mAdapter is never null here because it was created above. The initial object is only set
        // when the extras contained "initialObject".
        if (mAdapter != null && mInitialObject != null) {
            mAdapter.setInitialObject(mInitialObject);
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
        // handled z.B. die Suche
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes later getIntent() calls return this intent instead of the one the
        // activity was started with.
        setIntent(intent);
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            setSearchFilter(intent.getStringExtra(SearchManager.QUERY));
        }
    }

    protected void deleteObject(T o) {
        // nicht implementiert
    }

    /**
     * @return Gibt den Titel für den Chooser zurück. Also die Überschrift der Actionbar.
     */
    protected abstract String getChooserTitle();

    /**
     * @return Gibt das {@link Intent} zurück, das als anschließende Aktivität gestartet werden soll, nachdem ein Item gewählt wurde.
     */
    protected Intent getFollowUp() {
        return null;
    }

    /**
     * @return Gibt den RequestCode der Folgeaktivität zurück.
     */
    protected int getFollowUpRequestCode() {
        return 0;
    }

    /**
     * @return Gibt eine {@link List}e mit allen Objekten zurück, die ausgewählt werden können.
     */
    protected abstract List<T> getSelectableObjects();

    /**
     * Initialisiert die Activity mit den Daten aus dem Intent.
     */
    public void initFromIntent(Bundle extras) {
        if (extras != null) {
            // This cast is unchecked. A value of the wrong type only fails later, where it is used
            // as a concrete type.
            mInitialObject = (T) extras.getSerializable("initialObject");
            mAllowEmptySelection = extras.getBoolean("allowEmptySelection", false);
            mAllowEmptySecondarySelection = extras.getBoolean("allowEmptySecondarySelection", false);
            mDate = (Date) extras.getSerializable("date");
        } else {
            // Without extras every field is reset to its default, so no value from an earlier
            // intent is kept.
            mInitialObject = null;
            mAllowEmptySelection = false;
            mAllowEmptySecondarySelection = false;
            mDate = null;
        }
    }

    public void init(List<T> models) {
        // Daten, die hier in der Adapter kommen.
        this.models = models;
    }

    public T getSelectedObject() {
        return selectedObject;
    }

    public void setSelectedObject(T selectedObject) {
        this.selectedObject = selectedObject;
    }

    /**
     * Wird von Chooser-Unterklassen verwendet.
     *
     * @return Das Datum, an dem die Chooser-Daten gelten sollen.
     */
    protected Date getDate() {
        return mDate;
    }

    /**
     * Reicht das Ergebnis der Folgeaktivität durch und beendet bei Erfolg den Chooser.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The follow-up result is forwarded for every result code. Only RESULT_OK also adds the
        // selected object and closes the chooser; on any other code the chooser stays open.
        setResult(resultCode, data);
        hideKeyboard();
        if (resultCode == Activity.RESULT_OK) {
            IntentHelper.putIntentData(data, getSelectedObject());

            finish();
        }
    }

    public void onBackPressed() {
        cancel = true;
        super.onBackPressed();
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up arrow behaves like back. The caller gets the last result set, or
            // RESULT_CANCELED if none was set.
            case android.R.id.home:
                cancel = true;
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Überprüft, ob das übergebene o auf den übergebenen Filter zutrifft. Der Filter wird in onCreateOptionsMenu eingestellt, falls der Chooser suchbar ist.
     * Nachfolgende Unterklassen müssen diese Filter-Logik selbst implementieren.
     *
     * @param o      Objekt, das auf den Filter überprüft wird.
     * @param filter
     */
    protected boolean matchesFilter(T o, String filter) {
        // By default nothing matches, so a searchable subclass that does not override this shows
        // an empty list for any non-empty query.
        return false;
    }

    protected void setSearchFilter(String query) {
        // Each query filters a fresh getSelectableObjects() list, not the previous result, so a
        // shorter query widens the list again. A null or empty query restores the full list.
        if (query != null && query.length() > 0) {
            List<T> list = getSelectableObjects();
            mFilteredList.clear();
            for (T o : list) {
                if (matchesFilter(o, query)) {
                    mFilteredList.add(o);
                }
            }

            // switch list within adapter
            mAdapter.clear();
            mAdapter.addAll(mFilteredList);

        } else {
            mAdapter.clear();
            mAdapter.addAll(getSelectableObjects());
            mFilteredList.clear();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @return Gibt an, ob der Chooser suchbar dargestellt werden soll. In diesem Fall wird ein zusätzliches Menu angezeigt, auf Basis dessen man die Quick Search
     * aktivieren kann. Wird dann das Quick-Search-Control geöffnet, muss man selbst über seine implementierte Logik das Filtern übernehmen. Über die {@link matchesFilter} wird die Unterklasse entscheiden können, ob das über dem Filter liegende Object anzuzeigen oder nicht anzuzeigen sei.
     */
    protected boolean isSearchable() {
        return false;
    }

    protected boolean supportsDelete() {
        return false;
    }

    protected boolean supportsMultipleSelectionInActionMode() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.basechooser_option_menu, menu);

        MenuItem searchMenuItem = menu.findItem(R.id.miSearch);
        if (isSearchable()) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            SearchView searchView = (SearchView) menu.findItem(R.id.miSearch).getActionView();
            // If the menu resource provides no action view, one is created here, so search works
            // either way.
            if (searchView == null) {
                searchView = new SearchView(this);
                searchMenuItem.setActionView(searchView);
            }
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(true);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    setSearchFilter(s);
                    // Returning false keeps the SearchView default handling. On submit this also
                    // sends the search intent, which arrives through onNewIntent and handleIntent.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    setSearchFilter(s);
                    return false;
                }
            });
        } else {
            searchMenuItem.setVisible(false);
        }

        if (supportsDelete()) {
            // The long-click listener is only registered when deleting is supported. It is
            // registered once the options menu has been created.
            initOnLongItemClickListener();
        }

        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.miSearch);

        if (searchItem != null) {
            final SearchView searchView = (SearchView) searchItem.getActionView();

            if (searchView != null) {
                // Suchbutton einfärben (weiß machen)
                // Icon auch verändert
                int id = getResources().getIdentifier("android:id/search_button", null, null);
                ImageView searchIcon = (ImageView) searchView.findViewById(id);
                searchIcon.setImageResource(R.drawable.ic_action_action_search_white);

                // Suchtext einfärben (weiß machen)
                id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
                TextView textView = (TextView) searchView.findViewById(id);
                textView.setTextColor(Color.WHITE);
                textView.setHintTextColor(Color.WHITE);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    protected boolean containsIgnoreCase(final String message, final String keyword) {
        if (message == null || keyword == null) {
            return false;
        }
        // The match is a case-insensitive substring check using the default locale. If either
        // value is null the result is false, and an empty keyword matches every non-null message.
        return message.toLowerCase().contains(keyword.toLowerCase());
    }

    /**
     * Versteckt die Tastatur, wenn sie aktiv ist.
     */
    public void hideKeyboard() {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() is null when no view has focus; then there is no keyboard window to
        // hide.
        if (input != null && getCurrentFocus() != null) {
            input.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void initOnLongItemClickListener() {
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // While action mode is open the long press is not consumed.
                if (mActionMode != null) {
                    return false;
                }
                // A long click always starts a new selection that contains only this row.
                resetSelection();
                // Änderung der Selektion
                select(view, pos);

                final T o = mAdapter.getItem(pos);

                // Start the CAB using mActionModeCallback
                mActionMode = adapterView.startActionMode(mActionModeCallback);
                // A failure while setting the tag is logged, and the title is still set.
                try {
                    mActionMode.setTag(o);
                } catch (Throwable t) {
                    Log.e("BaseChooserActivity", "Fehler", t);
                }

                // The title is the item's toString() unless its class has a public no-argument
                // getDisplayTitle(), whose result is used instead.
                String menuTitle = o.toString();
                try {
                    Method method = o.getClass().getMethod("getDisplayTitle");
                    if (method != null) {
                        Object invoke = method.invoke(o);
                        menuTitle = (String) invoke;
                    }
                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    // ignore
                }
                mActionMode.setTitle(menuTitle);

                return true;
            }
        });
    }

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.actionmode_context_menu, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            cancel = false;
            onBackPressed();
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() != R.id.miVerwerfen) {
                return false;
            }
            cancel = true;
            mode.finish();
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

    };

    /**
     * This is non-null exactly while the contextual action bar is open. It is set on a long click
     * and cleared in onDestroyActionMode.
     */
    ActionMode mActionMode = null;

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.chooser_action_menu, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.miDeleteItem:
                    List<T> modelsToDelete = new ArrayList<>(mSelectedPositions.size());
                    // jetzt erst sammeln
                    for (Integer integer : mSelectedPositions) {
                        T o = mAdapter.getItem(integer);
                        modelsToDelete.add(o);
                    }
                    // jetzt löschen
                    for (T t : modelsToDelete) {
                        onDeleteItem(t);
                    }
                    // CAB closes.
                    mode.finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            resetSelection();
            mActionMode = null;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

    };

    /**
     * @param o Objekt, das gelöscht werden soll.
     */
    private void onDeleteItem(T o) {
        // The item leaves the adapter first. The base deleteObject does nothing, so by default the
        // removal only affects the list shown.
        mAdapter.remove(o);
        deleteObject(o);
    }

    private void select(View view, int pos) {
        if (!mSelectedViews.contains(view)) {
            mSelectedViews.add(view);
            // Besser gleich verändern
            view.setBackgroundColor(getResources().getColor(R.color.zep_selected));
        }
        // The position is recorded once, even when the row is selected again.
        if (!mSelectedPositions.contains(pos)) {
            mSelectedPositions.add(pos);
        }

    }

    private void resetSelection() {
        // Alle selektierten Views zurücksetzen
        for (View view : mSelectedViews) {
            // Only views that were highlighted through select() are set back to white.
            view.setBackgroundColor(getResources().getColor(android.R.color.white));
        }
        mSelectedViews.clear();
        mSelectedPositions.clear();
    }

    public boolean isAllowEmptySelection() {
        return mAllowEmptySelection;
    }
}
