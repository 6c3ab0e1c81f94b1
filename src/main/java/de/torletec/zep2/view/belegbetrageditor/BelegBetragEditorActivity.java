/*
 * Hosts BelegBetragEditorFragment to edit one amount of a Beleg. The Beleg, an optional
 * BelegBetrag and a mode arrive in the Intent. Done, back and up all start validation: a
 * synchronous quantity check, then BelegBetragNotZeroRule, then PrivatAnteilKleinerAlsBetragRule,
 * chained through listeners. Only when every step passes are the fragment's values copied into the
 * BelegBetrag and returned with the mode and Beleg as RESULT_OK. Discard sets the cancelled flag,
 * so back finishes with RESULT_CANCELED without validating.
 */
package de.torletec.zep2.view.belegbetrageditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.model.buchung.IBelegBetrag;
import de.torletec.zep2.util.BelegBetragHelper;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.belegbetrageditor.validation.BelegBetragNotZeroRule;
import de.torletec.zep2.view.belegbetrageditor.validation.PrivatAnteilKleinerAlsBetragRule;
import de.torletec.zep2.view.util.IntentHelper;
import de.torletec.zep2.view.util.MessageBox;
import de.torletec.zep2.view.validation.ValidationListener;
import de.torletec.zep2.view.validation.ValidationRule;

public class BelegBetragEditorActivity extends FragmentActivity
{
  /**
   * Passed back in the result intent next to the edited amount.
   */
  Beleg mBeleg;

  Belegart mBelegart;

  /**
   * May be null, for example when adding a new amount; onValidationOk then creates one.
   */
  BelegBetrag mEditedBelegBetrag;

  boolean ersterBetrag;

  private BelegBetragEditorFragment mBelegBetragFragment;

  /**
   * Echoed back under "mode" so the caller knows which kind of edit produced the result.
   */
  int mMode;

  int mBelegeFakturierenMode;

  /**
   * When true, onBackPressed finishes with RESULT_CANCELED and skips validation.
   */
  boolean cancelled = false;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.belegbetrag_editor_activity);
    // The fragment comes from the layout and must exist, because validation and the copy both read
    // from it.
    this.mBelegBetragFragment = (BelegBetragEditorFragment) this
        .getSupportFragmentManager().findFragmentById(R.id.idBelegBetragFragment);

    getActionBar().setDisplayHomeAsUpEnabled(true);

    setCancelled(false);

    Intent intent = getIntent();

    this.mMode = intent.getIntExtra("mode", ZepActivities.MODE_NEW);
    this.ersterBetrag = intent.getBooleanExtra("ersterBetrag", false);

    mBeleg = IntentHelper.getIntentData(intent, Beleg.class);
    // A Beleg must be in the intent, because it is dereferenced right away.
    mBelegart = mBeleg.getBoBelegart();
    mEditedBelegBetrag = IntentHelper.getIntentData(intent, BelegBetrag.class);

    this.mBelegeFakturierenMode = intent.getIntExtra("belegeFaktMode", ZepConstants.BELEG_FAKTBETRAG_DEFAULT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.beleg_editor_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    switch (id)
    {
      case android.R.id.home:
        // Up behaves like back: it validates unless discard was chosen first.
        onBackPressed();
        return true;

      case R.id.miVerwerfen:
        // The flag must be set before onBackPressed so that back cancels instead of validating.
        setCancelled(true);
        onBackPressed();
        return true;

      case R.id.miDone:
        // The boolean returned by validate is ignored; the result is delivered only through the
        // rule listeners.
        this.validate();
        return true;

    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed()
  {
    if (this.isCancelled())
    {
      setResult(RESULT_CANCELED);
      finish();
    }
    else
    {
      // If validation fails, the activity does not finish, so the user stays in the editor.
      this.validate();
    }
  }

  private void onValidationOk()
  {
    Intent activityIntent = new Intent();

    if (mEditedBelegBetrag == null)
    {
      mEditedBelegBetrag = new BelegBetrag();
    }
    // Values are copied only after every check has passed, so a rejected input never reaches the
    // returned BelegBetrag.
    ZepCopy.copyBetrag(mBelegBetragFragment, mEditedBelegBetrag);

    IntentHelper.putIntentData(activityIntent, mEditedBelegBetrag);
    activityIntent.putExtra("mode", mMode);
    IntentHelper.putIntentData(activityIntent, mBeleg);

    setResult(RESULT_OK, activityIntent);
    finish();
  }

  /**
   * Intentionally empty: the user stays on the screen to correct the input.
   */
  private void onValidationFailed()
  {
    // weitermachen
  }

  public boolean isCancelled()
  {
    return cancelled;
  }

  public void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }

  private boolean validate()
  {
    boolean ok = true;

    // This check runs first and synchronously. If the quantity is zero, an alert is shown and the
    // rule chain never starts.
    if (BelegBetragHelper.isMengeZero(mBelegBetragFragment))
    {
      MessageBox.alert(this, this.getString(R.string.titleAlertError), this.getString(R.string.msgMengeIsZero));
      ok = false;
    }

    if (ok)
    {
      // Any failing rule reports to this listener, and any further rules are skipped.
      ValidationListener cancelListener = new ValidationListener<IBelegBetrag>()
      {

        @Override
        public void validated(ValidationRule<IBelegBetrag> pRule, IBelegBetrag betrag, boolean ok)
        {
          onValidationFailed();
        }
      };
      ValidationListener okListener = new ValidationListener<IBelegBetrag>()
      {

        @Override
        public void validated(ValidationRule<IBelegBetrag> pRule, IBelegBetrag betrag, boolean ok)
        {
          onValidationOk();
        }
      };

      BelegBetragNotZeroRule zeroRule = new BelegBetragNotZeroRule();
      zeroRule.setOnFailedListener(cancelListener);

      PrivatAnteilKleinerAlsBetragRule privatAnteilRule =
          new PrivatAnteilKleinerAlsBetragRule();
      // The private-share rule is registered as the zero rule's success listener, so it runs only
      // after the amount has passed the not-zero check.
      zeroRule.setOnSuccessListener(privatAnteilRule);
      privatAnteilRule.setOnFailedListener(cancelListener);
      privatAnteilRule.setOnSuccessListener(okListener);

      // Starts the chain. Its outcome reaches onValidationOk or onValidationFailed through the
      // listeners, not through the return value.
      zeroRule.execute(this, mBelegBetragFragment);
    }
    else
    {
      onValidationFailed();
    }

    // Reflects only the quantity check: true means the rules were started, not that they passed.
    return ok;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);

    // Results from a chooser that was cancelled are ignored, so the current tax rate stays.
    if (resultCode == RESULT_OK)
    {
      switch (requestCode)
      {
        case ZepActivities.ACTIVITY_STEUERSATZ_CHOOSER:
        {
          Steuersatz steuersatz =
              IntentHelper.getIntentData(intent, Steuersatz.class);
          // The chosen Steuersatz is handed to the fragment, and the next successful validation
          // copies it into the amount.
          this.mBelegBetragFragment.setSteuersatz(steuersatz);
        }
          break;
      }
    }
  }
}
