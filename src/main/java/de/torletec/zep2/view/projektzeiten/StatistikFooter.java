/*
 * Shows a footer with work-time statistics for one day and for its calendar week, and switches
 * between the two panels on each tap with a cross-fade. setArbeitstag stores the day and calls
 * refresh. refresh sets which panel is visible, hides fields according to the license and the
 * per-duration setting, then fills the day panel from the day's own calcStats and the week panel
 * from a sum over seven loaded days. The modeKW and animate flags are shared between the toggle
 * and refresh, and animate is true only while a toggle runs.
 */
package de.torletec.zep2.view.projektzeiten;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennedor.R;

import de.torletec.zep2.ZepLicense;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.model.arbeitstag.ArbeitstagStatistics;
import de.torletec.zep2.util.DateHelper;
import de.torletec.zep2.util.ZepFormatter;
import de.torletec.zep2.util.ZepI18N;

import java.util.Calendar;

public class StatistikFooter extends LinearLayout {

	/**
	 * The day panel and the week panel; modeKW chooses which one is visible.
	 */
	View viewStatistik;
	View viewStatistikKW;

	TextView labelBeginn;
	TextView labelEnde;

	TextView txtBeginn;
	TextView txtEnde;
	TextView txtFakt;
	TextView txtReise;
	TextView txtPause;
	TextView txtGesamt;

	TextView txtKW;

	TextView txtFaktKW;
	TextView txtReiseKW;
	TextView txtPauseKW;
	TextView txtGesamtKW;

	TextView labelFakt;
	TextView labelFaktKW;

	TextView labelReise;
	TextView labelReiseKW;
	TextView labelPause;
	TextView labelPauseKW;

	/**
	 * True shows the week panel. The constructor sets it to true and then toggles once, so the
	 * footer starts on the day panel.
	 */
	boolean modeKW = false;
	/**
	 * True only during the refresh call inside onToggleStatistics, so only a tap fades the panels;
	 * a refresh from setArbeitstag switches them instantly.
	 */
	boolean animate = false;
	/**
	 * Null until setArbeitstag is called; while it is null, refresh only switches panels and fills
	 * no text.
	 */
	Arbeitstag mArbeitstag;


	public StatistikFooter(final Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.projektzeiten_liste_statistik, this);

		viewStatistik = findViewById(R.id.viewStatistik);
		viewStatistikKW = findViewById(R.id.viewStatistikKW);

		labelBeginn = (TextView) findViewById(R.id.labelBeginn);
		labelEnde = (TextView) findViewById(R.id.labelEnde);
		txtBeginn = (TextView) findViewById(R.id.txtBeginn);
		txtEnde = (TextView) findViewById(R.id.txtEnde);
		txtFakt = (TextView) findViewById(R.id.txtFakt);
		txtReise = (TextView) findViewById(R.id.txtReise);
		txtPause = (TextView) findViewById(R.id.txtPause);
		txtGesamt = (TextView) findViewById(R.id.txtGesamt);

		txtKW = (TextView) findViewById(R.id.txtKW);

		txtFaktKW = (TextView) findViewById(R.id.txtFaktKW);
		txtReiseKW = (TextView) findViewById(R.id.txtReiseKW);
		txtPauseKW = (TextView) findViewById(R.id.txtPauseKW);
		txtGesamtKW = (TextView) findViewById(R.id.txtGesamtKW);

		labelFakt = (TextView) findViewById(R.id.labelFakt);
		labelFaktKW = (TextView) findViewById(R.id.labelFaktKW);
		labelReise = (TextView) findViewById(R.id.labelReise);
		labelReiseKW = (TextView) findViewById(R.id.labelReiseKW);
		labelPause = (TextView) findViewById(R.id.labelPause);
		labelPauseKW = (TextView) findViewById(R.id.labelPauseKW);

		// The Fakt and Reise labels are hidden up front for the clock license, and refresh repeats
		// these checks once a day is set. INVISIBLE keeps their space in the layout, whereas GONE
		// would remove it.
		final boolean isLicenseClock = ZepLicense.checkLicenseClock();
		txtFakt.setVisibility(isLicenseClock ? View.INVISIBLE : View.VISIBLE);
		txtFaktKW
				.setVisibility(isLicenseClock ? View.INVISIBLE : View.VISIBLE);
		labelFakt.setVisibility(isLicenseClock ? View.INVISIBLE : View.VISIBLE);
		labelFaktKW.setVisibility(isLicenseClock ? View.INVISIBLE
				: View.VISIBLE);
		labelReise.setVisibility(isLicenseClock ? View.INVISIBLE : View.VISIBLE);
		labelReiseKW.setVisibility(isLicenseClock ? View.INVISIBLE
				: View.VISIBLE);

		this.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onToggleStatistics();
			}
		});

		modeKW = true;
		onToggleStatistics();

	}

	/**
	 * Dieser Footer arbeitet direkt mit einem Arbeitstag Objekt. Alle Statistikdaten werden auf Basis der Zeitbuchungen
	 * der Datengeladenen Arbeitstag Instanz errechnet.
	 */
	public void setArbeitstag(Arbeitstag pTag) {
		mArbeitstag = pTag;
		refresh();
	}

	/**
	 * Runs on each tap on the footer: it flips the mode and refreshes with animation.
	 */
	private void onToggleStatistics() {
		modeKW = !modeKW;
		// # Statistics Toggle !
		animate = true;
		refresh();
		animate = false;
	}

	public void refresh() {
		if (animate) {
			View goneView;
			View showView;
			if (modeKW) {
				goneView = viewStatistik;
				showView = viewStatistikKW;
			} else {
				goneView = viewStatistikKW;
				showView = viewStatistik;
			}
			// The incoming panel starts fully transparent before it is made visible, so its fade
			// from 0 to 1 over 500 ms can be seen. Clearing the listener matters because a view's
			// animator keeps its last listener: without this, a panel that was faded out earlier
			// would be set GONE again at the end of its fade-in.
			showView.setAlpha(0);
			showView.setVisibility(View.VISIBLE);
			showView.animate().alpha(1).setDuration(500).setListener(null);
			// Final copy for the anonymous listener. GONE is set only when the 500 ms fade ends,
			// so the panel stays visible while it fades.
			final View fadeOutView = goneView;
			goneView.animate()
					.alpha(0)
					.setDuration(500)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							fadeOutView.setVisibility(View.GONE);
						}
					});

		} else {
			// Without animation, the panels are switched at once.
			viewStatistik.setVisibility(modeKW ? View.GONE : View.VISIBLE);
			viewStatistikKW.setVisibility(modeKW ? View.VISIBLE : View.GONE);
		}

		if (mArbeitstag != null) {
			final boolean isCompact = ZepLicense.checkLicenseCompact();
			final boolean isClock = ZepLicense.checkLicenseClock();

			// Reise is hidden for the compact or the clock license, and Fakt only for the clock
			// license.
			txtReise.setVisibility(isCompact || isClock ? View.INVISIBLE
					: View.VISIBLE);
			txtReiseKW.setVisibility(isCompact || isClock ? View.INVISIBLE
					: View.VISIBLE);
			labelReise
					.setVisibility(isCompact || isClock ? View.INVISIBLE
							: View.VISIBLE);
			labelReiseKW.setVisibility(isCompact || isClock ? View.INVISIBLE
					: View.VISIBLE);

			// # Bei Erfassung per Dauer werden Beginn/Ende und Pause ausgeblendet
			boolean zepErfassungPerDauer = ZepSettings
					.getZepErfassungPerDauer();
			labelBeginn
					.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
							: View.VISIBLE);
			txtBeginn.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
					: View.VISIBLE);
			labelEnde
					.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
							: View.VISIBLE);
			txtEnde.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
					: View.VISIBLE);
			txtPause.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
					: View.VISIBLE);
			txtPauseKW.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
					: View.VISIBLE);
			labelPause.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
					: View.VISIBLE);
			labelPauseKW.setVisibility(zepErfassungPerDauer ? View.INVISIBLE
					: View.VISIBLE);

			txtFakt.setVisibility(isClock ? View.INVISIBLE : View.VISIBLE);
			txtFaktKW.setVisibility(isClock ? View.INVISIBLE : View.VISIBLE);
			labelFakt.setVisibility(isClock ? View.INVISIBLE : View.VISIBLE);
			labelFaktKW
					.setVisibility(isClock ? View.INVISIBLE : View.VISIBLE);

			// The day statistics must be written after the visibility block above. In per-duration
			// mode, updateStatistics shows Beginn again as a date, and that must win over the
			// INVISIBLE set here.
			ArbeitstagStatistics statisticsDay = mArbeitstag.calcStats();
			updateStatistics(statisticsDay);

			String kw = "" + DateHelper.getKW(mArbeitstag.getDate());
			txtKW.setText(kw);
			ArbeitstagStatistics statisticsKW = getStatisticsForKW();
			updateStatisticsKW(statisticsKW);
		}

	}


	/**
	 * Adds up seven days, starting from the most recent Monday, the day included. Each
	 * day is loaded via Arbeitstag.getByDate. Never returns null; with no day set it returns empty
	 * statistics.
	 */
	private ArbeitstagStatistics getStatisticsForKW() {
		ArbeitstagStatistics statisticsKW = new ArbeitstagStatistics();
		if (mArbeitstag != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(mArbeitstag.getDate());
			// Steps back to Monday. Calendar numbers Sunday as 1 and Monday as 2, so Wednesday (4)
			// gives (4-2+7)%7 = 2 days back, Sunday (1) gives 6 days back, and a Monday gives 0.
			cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7));
			for (int i = 0; i < 7; ++i) {
				// The shown day is loaded again here instead of reusing mArbeitstag; the loop then
				// advances one day at a time and ends on Sunday.
				Arbeitstag refreshed = Arbeitstag.getByDate(cal.getTime());
				ArbeitstagStatistics refreshedStats = refreshed.calcStats();
				statisticsKW.add(refreshedStats);
				cal.add(Calendar.DATE, 1);
			}
		}
		return statisticsKW;
	}

	private void updateStatistics(ArbeitstagStatistics pStats) {
		if (pStats == null) {
			return;
		}

		int anfang = pStats.getAnfang();
		int ende = pStats.getEnde();

		// A begin of 1440 minutes together with an end of 0 is taken as no begin and end, and both
		// are shown as dashes; any other pair is formatted as clock times.
		if (anfang == 24 * 60 && ende == 0) {
			txtBeginn.setText("-");
			txtEnde.setText("-");
		} else {
			txtBeginn.setText(ZepFormatter.formatZeit(anfang));
			txtEnde.setText(ZepFormatter.formatZeit(ende));
		}

		// Gesamt is formatted with formatZeit like the clock times, while Fakt, Pause and Reise
		// use formatDauer.
		int gesamt = pStats.getSummeProjektzeiten();
		txtGesamt.setText(ZepFormatter.formatZeit(gesamt));

		int fakt = pStats.getSummeFakturierbar();
		txtFakt.setText(ZepFormatter.formatDauer(fakt));

		int pause = pStats.getSummePausen();
		txtPause.setText(ZepFormatter.formatDauer(pause));

		// # bei Erfassung per Dauer sind Beginn und Ende nicht relevant!
		boolean zepPerDauer = ZepSettings.getZepErfassungPerDauer();
		txtPause.setVisibility(zepPerDauer ? TextView.INVISIBLE
				: TextView.VISIBLE);
		findViewById(R.id.labelPause)
				.setVisibility(zepPerDauer ? TextView.INVISIBLE
						: TextView.VISIBLE);

		// In per-duration mode, the Beginn slot is reused for the day's date and its label
		// switches to the day string. Otherwise the Beginn label text is restored, because the
		// same views are rewritten on every refresh.
		if (zepPerDauer) {
			// # Datum
			txtBeginn
					.setText(ZepFormatter.formatDatumDDMM(mArbeitstag.getDate()));
			txtBeginn.setVisibility(TextView.VISIBLE);
			// # "Tag" statt Beginn
			labelBeginn.setText(ZepI18N.getString(R.string.strTag));
			labelBeginn.setVisibility(TextView.VISIBLE);
		} else {
			labelBeginn.setText(ZepI18N.getString(R.string.strBeginn));
		}

		int reise = pStats.getSummeReisen();
		txtReise.setText(ZepFormatter.formatDauer(reise));
		boolean compact = ZepLicense.checkLicenseCompact();
		boolean clock = ZepLicense.checkLicenseClock();
		txtReise.setVisibility(compact || clock ? TextView.INVISIBLE
				: TextView.VISIBLE);
		findViewById(R.id.labelReise)
				.setVisibility(compact || clock ? TextView.INVISIBLE
						: TextView.VISIBLE);

	}

	/**
	 * Only sums are shown for the week. pStats is never null here, because getStatisticsForKW
	 * always returns an object.
	 */
	private void updateStatisticsKW(ArbeitstagStatistics pStats) {
		int gesamt = pStats.getSummeProjektzeiten();
		txtGesamtKW.setText(ZepFormatter.formatZeit(gesamt));
		int fakt = pStats.getSummeFakturierbar();
		txtFaktKW.setText(ZepFormatter.formatDauer(fakt));
		int pause = pStats.getSummePausen();
		txtPauseKW.setText(ZepFormatter.formatDauer(pause));
		int reise = pStats.getSummeReisen();
		txtReiseKW.setText(ZepFormatter.formatDauer(reise));
	}

}
