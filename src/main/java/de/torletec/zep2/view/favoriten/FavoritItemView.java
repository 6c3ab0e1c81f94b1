/*
 * Shows one favorit as a list row: Projekt, Vorgang, Taetigkeit and Bemerkung texts, plus a start
 * time and running duration while the favorit is started, and an overflow menu. setFavorit binds a
 * favorit and a listener, and it must run before updateZeitDauer or showPopupMenu, because both
 * read the bound favorit. The running flag records which state the running area was last drawn
 * for, so updateZeitDauer only toggles that area when the state really changes. Menu choices go to
 * the listener, which does the actual work.
 */
package de.torletec.zep2.view.favoriten;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.model.IFavorit;
import de.torletec.zep2.util.TimeHelper;
import de.torletec.zep2.util.ZepFormatter;

public class FavoritItemView extends FrameLayout
{
    static final String TAG = "FavoritItemView";
    View favoritView;
    LinearLayout runningView;
    TextView txtZeit;
    TextView txtDauer;
    TextView txtProjekt;
    TextView txtVorgang;
    TextView txtTaetigkeit;
    TextView txtBemerkung;
    ImageView imgMoreMenu;

    /**
     * Records which state the running area was last set for; updateZeitDauer compares it with the
     * favorit's started state.
     */
    boolean running = false;
    IFavorit favorit;
    FavoritActionListener listener;

    public FavoritItemView(Context context)
    {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with this frame as root, so the layout's views become children of this frame.
        View view = inflater.inflate(R.layout.favoriten_liste_item,this);
        favoritView = view.findViewById(R.id.viewFavorit);
        runningView = (LinearLayout) view.findViewById(R.id.runningView);
        txtZeit = (TextView)view.findViewById(R.id.txtZeit);
        txtDauer = (TextView)view.findViewById(R.id.txtDauer);
        txtProjekt = (TextView)view.findViewById(R.id.txtProjekt);
        txtVorgang = (TextView) view.findViewById(R.id.txtVorgang);
        txtTaetigkeit = (TextView) view.findViewById(R.id.txtTaetigkeit);
        txtBemerkung = (TextView) view.findViewById(R.id.txtBemerkung);

        imgMoreMenu = (ImageView) view.findViewById(R.id.idMoreMenu);
        imgMoreMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPopupMenu();
            }
        });

        // On API 16 and later, CHANGING transitions animate the row's resize when the running area
        // is shown or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            LayoutTransition transition = new LayoutTransition();
            transition.enableTransitionType(LayoutTransition.CHANGING);
            setLayoutTransition(transition);
        }
    }

    public void setFavorit(final IFavorit favorit,FavoritActionListener l)
    {
        this.favorit = favorit;
        this.listener = l;

        // Only a ProjektzeitFavorit fills the text fields. For other IFavorit types the fields
        // keep whatever this reused row showed before.
        if (favorit instanceof ProjektzeitFavorit)
        {
            ProjektzeitFavorit pzFavorit = (ProjektzeitFavorit)favorit;

            txtProjekt.setText(ZepFormatter.getDisplayProjekt(pzFavorit.getBoProjekt()));
            txtVorgang.setText(ZepFormatter.getDisplayTitleFor(pzFavorit.getBoVorgang(),pzFavorit.getBoTicket(),pzFavorit.getBoTeilaufgabe()));
            txtTaetigkeit.setText(ZepFormatter.getDisplayTaetigkeit(pzFavorit.getBoTaetigkeit()));

            txtBemerkung.setText(pzFavorit.getBoBemerkung());
        }

        // Set to the opposite of the real state so that the check in updateZeitDauer always fires
        // on bind, which brings a reused row's running area in line. Example: a started favorit
        // gives running false, so updateZeitDauer shows the area and then sets running to true.
        running = !this.favorit.isStarted();

        // Started favorits get the light green background; all others get white.
        if (this.favorit.isStarted())
        {
            favoritView.setBackgroundColor(getResources().getColor(R.color.zepgreen_light));
        }
        else
        {
            favoritView.setBackgroundColor(Color.WHITE);
        }

        updateZeitDauer();
    }

    /**
     * Refreshes the start time and duration texts. It runs on every bind, so each adapter redraw
     * recomputes the duration.
     */
    public void updateZeitDauer()
    {
        txtZeit.setVisibility(favorit.isStarted() ? View.VISIBLE : View.GONE);
        txtDauer.setVisibility(favorit.isStarted() ? View.VISIBLE : View.GONE);

        // The running area is changed only when the started state differs from the last drawn one,
        // and running is then updated to match.
        if (running != favorit.isStarted())
        {
            if (favorit.isStarted())
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    runningView.setVisibility(View.VISIBLE);
                } else {
                    runningView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    runningView.setVisibility(View.GONE);
                } else {
                    runningView.setVisibility(View.GONE);
                };
            }

            runningView.invalidate();

            running = favorit.isStarted();
        }

        if (favorit.isStarted())
        {
            // Whole minutes since the start, shown as a duration next to the HH:MM start time. The
            // long is narrowed to int for formatDauer.
            long dauer = TimeHelper.minutesSince(favorit.getStarted());

            String hhmm = TimeHelper.formatHHMM(favorit.getStarted());

            txtZeit.setText(hhmm);
            txtDauer.setText(TimeHelper.formatDauer((int)dauer));
        }
    }

    public void showPopupMenu()
    {
        // Anchored to the overflow icon. The menu resource depends on whether the favorit is
        // started, so each state offers its own set of actions.
        PopupMenu popupMenu = new PopupMenu(getContext(),imgMoreMenu);

        if (favorit.isStarted()) {
            popupMenu.inflate(R.menu.favoritenliste_started_item_menu);
        } else {
            popupMenu.inflate(R.menu.favoritenliste_stopped_item_menu);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Without a listener the choice is ignored, and item ids not listed here fall
                // through with no action.
                if (listener != null)
                {
                    switch (item.getItemId())
                    {
                        case R.id.miProjektzeitFromFavorit:
                            listener.createProjektzeitFromFavorit(favorit);
                            break;
                        case R.id.miStartFavorit:
                            listener.startFavorit(favorit);
                            break;
                        case R.id.miCancelFavorit:
                            listener.cancelFavorit(favorit);
                            break;
                        case R.id.miStoppAndSaveFavorit:
                            listener.stopAndSaveFavorit(favorit);
                            break;
                        case R.id.miStoppAndEditFavorit:
                            listener.stopAndEditFavorit(favorit);
                            break;
                        case R.id.miDeleteFavorit:
                            listener.deleteFavorit(favorit);
                            break;
                    }
                }
                // Returns false in every case, so the click is reported as not consumed.
                return false;
            }
        });

        popupMenu.show();
    }
}
