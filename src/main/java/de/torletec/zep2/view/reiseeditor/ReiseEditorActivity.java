/*
 * Edits one trip in a form. onCreate looks up the widgets and binds their listeners, then fills
 * the form from the ReiseData passed in the "reise" extra. The activity itself implements IReise:
 * its getters read the current widget values and its setters write into the widgets, so
 * ZepCopy.copyReise can copy into the form on start and out of it on exit. Start place,
 * destination and vehicle come back from chooser activities through onActivityResult. Leaving
 * always goes through onBackPressed, where the cancelled flag and validate decide between
 * RESULT_CANCELED and RESULT_OK with a new ReiseData.
 */
package de.torletec.zep2.view.reiseeditor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rennedor.R;

import de.torletec.zep2.db.model.Fahrzeug;
import de.torletec.zep2.db.model.OrtLookup;
import de.torletec.zep2.model.buchung.IProjektzeit;
import de.torletec.zep2.model.buchung.IReise;
import de.torletec.zep2.util.ZepCopy;
import de.torletec.zep2.view.ZepActivities;
import de.torletec.zep2.view.components.selector.BooleanSelector;
import de.torletec.zep2.view.dialogs.NumericKeypadDialog;
import de.torletec.zep2.view.projektzeiteditor.chooser.OrtLookupChooserActivity;
import de.torletec.zep2.view.reiseeditor.chooser.FahrzeugChooserActivity;
import de.torletec.zep2.view.reiseeditor.selector.FahrzeugModelSelector;
import de.torletec.zep2.view.util.IntentHelper;
import de.torletec.zep2.view.util.MessageBox;
import de.torletec.zep2.view.util.UiHelper;

public class ReiseEditorActivity extends FragmentActivity implements IReise
{

   RadioGroup rgReiseTyp;
   EditText editStart;
   EditText editZiel;
   TextView txtKm;
   TextView txtMitfahrer;
   RadioButton rbHinreise;
   RadioButton rbWeiterreise;
   RadioButton rbRueckreise;
   ImageView btnSwap;
   ImageView btnStart;
   ImageView btnZiel;
   /**
    * Starts true, so a plain back press discards the edits; only Done and the home button clear it
    * before leaving.
    */
   boolean cancelled = true;
   View viewKm;
   View viewMitfahrer;
   FahrzeugModelSelector selFahrzeug;
   BooleanSelector selPrivat;

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.reise_editor_activity);

      setTitle(R.string.title_activity_reise_editor);

      rgReiseTyp = (RadioGroup) findViewById(R.id.rgReiseTyp);
      rbHinreise = (RadioButton) findViewById(R.id.rbHinreise);
      rbWeiterreise = (RadioButton) findViewById(R.id.rbWeiterreise);
      rbRueckreise = (RadioButton) findViewById(R.id.rbRueckreise);
      editStart = (EditText) findViewById(R.id.editStart);
      btnStart = (ImageView) findViewById(R.id.btnStart);
      editZiel = (EditText) findViewById(R.id.editZiel);
      btnZiel = (ImageView) findViewById(R.id.btnZiel);
      btnSwap = (ImageView) findViewById(R.id.btnSwap);
      viewKm = findViewById(R.id.viewKm);
      viewMitfahrer = findViewById(R.id.viewMitfahrer);
      txtKm = (TextView) findViewById(R.id.txtKm);

      txtMitfahrer = (TextView) findViewById(R.id.txtMitfahrer);
      selFahrzeug = (FahrzeugModelSelector) findViewById(R.id.selFahrzeug);

      selPrivat = (BooleanSelector) findViewById(R.id.selPrivat);
      
      // Tapping the vehicle selector starts FahrzeugChooserActivity; the picked vehicle returns in
      // onActivityResult under ACTIVITY_FAHRZEUG_CHOOSER.
      selFahrzeug.setOnClickListener(this, FahrzeugChooserActivity.class, ZepActivities.ACTIVITY_FAHRZEUG_CHOOSER, (IProjektzeit) null);
      

      final ReiseEditorActivity editor = this;
      btnSwap.setOnClickListener(new View.OnClickListener()
      {

         public void onClick(View v)
         {
            UiHelper.hideKeyboard(editor);
            // The start text is saved first because setBoStart overwrites the start field before
            // the old value is needed for the destination.
            String start = getBoStart();
            setBoStart(getBoZiel());
            setBoZiel(start);
         }
      });
      btnStart.setOnClickListener(new View.OnClickListener()
      {

         public void onClick(View v)
         {

         }
      });
      // Opens the place chooser for the start field; the chosen name arrives in onActivityResult
      // under ACTIVITY_STARTORT_LOOKUP_CHOOSER.
      btnStart.setOnClickListener(new View.OnClickListener()
      {

         public void onClick(View v)
         {
            UiHelper.hideKeyboard(editor);
            doLookupStart();
         }
      });

      btnZiel.setOnClickListener(new View.OnClickListener()
      {

         public void onClick(View v)
         {
            UiHelper.hideKeyboard(editor);
            doLookupZiel();
         }
      });

      txtKm.setOnClickListener(new View.OnClickListener()
      {

         public void onClick(View v)
         {
            UiHelper.hideKeyboard(editor);
            NumericKeypadDialog fr = new NumericKeypadDialog();

            // The dialog opens with the label's current text, and the confirmed number replaces
            // that text; getBoKm parses it back later.
            fr.setup(getString(R.string.strKm),
                  ReiseEditorActivity.this.txtKm.getText().toString(), 5, 0,
                  false)
                  .setDisplayMode(NumericKeypadDialog.DisplayMode.INTERNAL)
                  .setOnNumberSetListener(new NumericKeypadDialog.OnNumberSetListener()
                  {

                     public void onNumberSet(String number)
                     {
                        ReiseEditorActivity.this.txtKm.setText(number);
                     }
                  });
            fr.show(getSupportFragmentManager(), "km");
         }
      });
      txtMitfahrer.setOnClickListener(new View.OnClickListener()
      {

         public void onClick(View v)
         {
            UiHelper.hideKeyboard(editor);
            NumericKeypadDialog fr = new NumericKeypadDialog();

            fr.setup(getString(R.string.strMitfahrer),
                  ReiseEditorActivity.this.txtMitfahrer.getText().toString(),
                  1, 0, false)
                  .setDisplayMode(NumericKeypadDialog.DisplayMode.INTERNAL)
                  .setOnNumberSetListener(new NumericKeypadDialog.OnNumberSetListener()
                  {

                     public void onNumberSet(String number)
                     {
                        ReiseEditorActivity.this.txtMitfahrer.setText(number);
                     }
                  });
            fr.show(getSupportFragmentManager(), "km");
         }
      });
      
      // Runs after every widget is looked up, because copying the extra calls the setters, which
      // write into the widgets and toggle detail visibility.
      initFromIntent();

      initChooser();

      getActionBar().setDisplayHomeAsUpEnabled(true);

      setCancelled(true);

   }

   protected void initFromIntent()
   {
      // Copies from the passed trip into this activity through its IReise setters; the cast fails
      // if the extra holds another type.
      ZepCopy.copyReise((ReiseData) getIntent().getSerializableExtra("reise"), this);
   }

   protected void initChooser()
   {
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      getMenuInflater().inflate(R.menu.reise_editor_menu, menu);
      return super.onCreateOptionsMenu(menu);
   }

   private ActionMode.Callback actionModeCallback = new ActionMode.Callback()
   {

      public boolean onCreateActionMode(ActionMode mode, Menu menu)
      {
         // Inflate a menu resource providing context menu items
         MenuInflater inflater = mode.getMenuInflater();
         inflater.inflate(R.menu.projektzeit_reiseeditor_menu, menu);
         return true;
      }

      // Called each time the action mode is shown. Always called after
      // onCreateActionMode, but
      // may be called multiple times if the mode is invalidated.
      public boolean onPrepareActionMode(ActionMode mode, Menu menu)
      {
         mode.setTitle(R.string.title_activity_reise_editor);
         return false; // Return false if nothing is done
      }

      public void onDestroyActionMode(ActionMode mode)
      {
         // Closing the action mode leaves through onBackPressed, so the cancelled flag decides the
         // outcome; miVerwerfen sets it to true before finish() gets here.
         ReiseEditorActivity.this.onBackPressed();
      }

      // Called when the user selects a contextual menu item
      public boolean onActionItemClicked(ActionMode mode, MenuItem item)
      {

         switch (item.getItemId())
         {
            case R.id.miDone:
               // Done clears the flag and leaves directly, so onBackPressed validates and returns
               // the trip.
               setCancelled(false);
               ReiseEditorActivity.this.onBackPressed();
               return true;
            case R.id.miVerwerfen:
               setCancelled(true);
               mode.finish(); // Action picked, so close the CAB
               return true;
            default:
               return false;
         }
      }
   };

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {

      switch (item.getItemId())
      {
         case R.id.miDone:
            setCancelled(false);
            ReiseEditorActivity.this.onBackPressed();
            return true;
         case R.id.miVerwerfen:
            setCancelled(true);
            ReiseEditorActivity.this.onBackPressed();
            return true;

         // The home button saves like Done rather than discarding.
         case android.R.id.home:
            setCancelled(false);
            ReiseEditorActivity.this.onBackPressed();
            return true;

            
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onActivityResult(final int requestCode, int resultCode, Intent data)
   {

      // A cancelled or failed chooser leaves the form unchanged.
      if (resultCode != RESULT_OK) return;

      switch (requestCode)
      {
         case ZepActivities.ACTIVITY_STARTORT_LOOKUP_CHOOSER:
            OrtLookup startOrt = (OrtLookup) IntentHelper.getIntentData(data, OrtLookup.class);
            if (startOrt != null)
            {
               // Only the chosen place's name goes into the text field.
               editStart.setText(startOrt.getName());
            }
            break;
         case ZepActivities.ACTIVITY_ZIELORT_LOOKUP_CHOOSER:
            OrtLookup zielOrt = (OrtLookup) IntentHelper.getIntentData(data, OrtLookup.class);
            if (zielOrt != null)
            {
               editZiel.setText(zielOrt.getName());
            }
            break;
            
         case ZepActivities.ACTIVITY_FAHRZEUG_CHOOSER:
            // Goes through setBoFahrzeug, so a vehicle with id -1 clears the selection and hides
            // the detail fields.
            setBoFahrzeug((Fahrzeug)IntentHelper.getIntentData(data, Fahrzeug.class));
            break;
      }

   }

   /**
    * If validation fails, an alert is shown and the activity stays open with cancelled still
    * false, so the next back press validates again.
    */
   public void onBackPressed()
   {
      UiHelper.hideKeyboard(this);

      if (isCancelled())
      {
         setResult(RESULT_CANCELED);
         finish();
      }
      else if (validate())
      {

         Intent intent = new Intent();

         // A fresh ReiseData is filled from the widget getters and becomes the result extra.
         ReiseData reise = new ReiseData();
         ZepCopy.copyReise(ReiseEditorActivity.this, reise);

         intent.putExtra("reise", reise);
         setResult(RESULT_OK, intent);
         finish();
      }
   }

   // BOUNDARY OBJECT

   public int getBoReise()
   {
      // When neither of the first two buttons is checked, including when none is, the trip counts
      // as TYP_RUECKREISE.
      if (rbHinreise.isChecked())
         return IReise.TYP_HINREISE;
      if (rbWeiterreise.isChecked())
         return IReise.TYP_WEITERREISE;

      return IReise.TYP_RUECKREISE;
   }

   public String getBoStart()
   {
      return editStart.getEditableText().toString();
   }

   public String getBoZiel()
   {
      return editZiel.getEditableText().toString();
   }

   public int getBoKm()
   {
      // Integer.valueOf throws NumberFormatException if the label text is empty or not an integer.
      return Integer.valueOf(txtKm.getText().toString());
   }

   public int getBoMitfahrer()
   {
      return Integer.valueOf(txtMitfahrer.getText().toString());
   }

   public Fahrzeug getBoFahrzeug()
   {
      return selFahrzeug.getFahrzeug();
   }

   public boolean getBoPrivat()
   {
      return selPrivat.isChecked();
   }

   public void setBoReise(String _start, String _ziel, int _reise, int _km,
         int _mitfahrer, boolean _privat, Fahrzeug _fahrzeug)
   {
      editStart.setText(_start);

      editZiel.setText(_ziel);

      // The number is stored as text so getBoKm can parse it back, e.g. 120 becomes "120".
      txtKm.setText("" + _km);

      txtMitfahrer.setText("" + _mitfahrer);
      
      // Runs after km and passengers are written, so a vehicle with id -1 resets both back to "0",
      // overriding the values just set.
      setBoFahrzeug(_fahrzeug);
      
      selPrivat.setChecked(_privat);

      // A type that matches none of the three constants checks no button and leaves the radio
      // group as it was.
      switch (_reise)
      {
         case IReise.TYP_HINREISE:
            rbHinreise.setChecked(true);
            break;
         case IReise.TYP_WEITERREISE:
            rbWeiterreise.setChecked(true);
            break;
         case IReise.TYP_RUECKREISE:
            rbRueckreise.setChecked(true);
            break;
      }

   }

   public void setBoStart(String start)
   {
      editStart.setText(start);
   }

   public void setBoZiel(String ziel)
   {
      editZiel.setText(ziel);
   }

   public void setBoFahrzeug(Fahrzeug fahrzeug)
   {
      // Id -1 stands for "no vehicle": clear it and reset the travel details
      if (fahrzeug != null && fahrzeug.getId().intValue() == -1)
      {
         fahrzeug = null;
         txtKm.setText("0");
         txtMitfahrer.setText("0");
      }
      
      // A null vehicle hides the km, passenger and private fields, but their values stay in the
      // widgets.
      selFahrzeug.setFahrzeug(fahrzeug);
      
      showReiseDetails(fahrzeug != null);
      
   }

   public boolean isCancelled()
   {
      return cancelled;
   }

   public void setCancelled(boolean cancelled)
   {
      this.cancelled = cancelled;
   }

   /**
    * Checks run in order and the first failure shows its alert and returns false. With a vehicle
    * chosen and km "0", the result is msgKmEmpty; with km "35" and no vehicle, msgFahrzeugEmpty.
    * TextUtils.isEmpty treats a text of only spaces as filled.
    */
   private boolean validate()
   {

      if (TextUtils.isEmpty(getBoStart()))
      {
         MessageBox.alert(this, R.string.titleAlertError,
               R.string.msgReiseNoStart);

         return false;
      }
      if (TextUtils.isEmpty(getBoZiel()))
      {
         MessageBox.alert(this, R.string.titleAlertError,
               R.string.msgReiseNoZiel);

         return false;
      }

      if(getBoFahrzeug() != null && getBoKm() == 0)
      {
         MessageBox.alert(this, R.string.titleAlertError,
               R.string.msgKmEmpty);

         return false;
      }
      
      if(getBoKm() > 0 && getBoFahrzeug() == null)
      {
         MessageBox.alert(this, R.string.titleAlertError,
               R.string.msgFahrzeugEmpty);

         return false;
      }
      
      
      return true;

   }
   
   private void showReiseDetails(boolean b)
   {
      // GONE also removes the views from the layout, so no empty space is left.
      int vis = b ? View.VISIBLE : View.GONE;
      
      viewKm.setVisibility(vis);
      viewMitfahrer.setVisibility(vis);
      selPrivat.setVisibility(vis);
   }


   /**
    * Start and destination use the same chooser; only the request code tells onActivityResult
    * which field gets the name.
    */
   private void doLookupStart()
   {
      Intent intent;

      intent = new Intent(this, OrtLookupChooserActivity.class);

      startActivityForResult(intent, ZepActivities.ACTIVITY_STARTORT_LOOKUP_CHOOSER);

   }
   
   private void doLookupZiel()
   {
      Intent intent;

      intent = new Intent(this, OrtLookupChooserActivity.class);

      startActivityForResult(intent, ZepActivities.ACTIVITY_ZIELORT_LOOKUP_CHOOSER);

   }

}
