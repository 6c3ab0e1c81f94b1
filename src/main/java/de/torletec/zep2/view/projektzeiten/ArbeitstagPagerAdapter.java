package de.torletec.zep2.view.projektzeiten;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.ZepErrorHandler;
import de.torletec.zep2.model.arbeitstag.Arbeitstag;
import de.torletec.zep2.model.arbeitstag.ArbeitszeitenModel;
import de.torletec.zep2.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Adapter fuer einen ViewPager, der pro angezeigtem Tag ein
 * ArbeitstagFragment liefert.
 */
public class ArbeitstagPagerAdapter extends FragmentPagerAdapter {
	static final boolean DEBUG = false;
	static final String TAG = "ArbeitstagPagerAdapter";

	FragmentManager mFragmentManager;
	
	// Der Adapter muss sich zum "refresh" abweichungen merken
	List<String> mPageIsoDatesList;
	/**
	 * Holds the keys from before the last refresh, so getItemPosition can tell moved pages from
	 * unchanged ones.
	 */
	List<String> mOldPageIsoDatesList;

	/**
	 * Der fragmentManager wird benoetigt, um bereits erzeugte Fragments
	 * wiederzufinden.
	 * 
	 * @param fm
	 */
	public ArbeitstagPagerAdapter(FragmentManager fm) {
		super(fm);
		this.mFragmentManager = fm;
		this.mPageIsoDatesList = new ArrayList<String>();
		mOldPageIsoDatesList = new ArrayList<String>();
		
		//initial gleich alle "offenen" tage holen und fuer den pageradapter
		// verwenden.
		TreeSet<String> offeneTage = new TreeSet<String>();
		for (Arbeitstag arbeitstag : ArbeitszeitenModel.get().getDisplayTage()) {
			// The TreeSet drops duplicate keys and sorts them. With "yyyy-MM-dd" keys, string
			// order is date order, so pages run chronologically.
			offeneTage.add(arbeitstag.getKey());
		}
		
		mPageIsoDatesList = new ArrayList<String>(offeneTage.size());
		mPageIsoDatesList.addAll(offeneTage);
		
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return mPageIsoDatesList.size();
	}

	@Override
	public Fragment getItem(int position) {
		
		long id = getItemId(position);
		// Looks for an existing fragment under the page's item id first. A new one is built from
		// the date key only when none is found.
		Fragment frag = mFragmentManager.findFragmentById((int) id);
		
		// bereits vorhanden?
		if (frag != null) {
			return frag;
		}

		// a new fragment?
		String key = mPageIsoDatesList.get(position);
		ArbeitstagFragment f = new ArbeitstagFragment();
		
		//Der neue Fragment bekommt den key
		f.initWith(key); 
		
		return f;
	}
	
	
	/**
	 * Die Liste der dargestellten Tage inkl. Vergleich zur alten wird beim
	 * refresh erneuert.
	 */
	public synchronized void refresh(){
		
	    if (mOldPageIsoDatesList == null){
	    	mOldPageIsoDatesList = new ArrayList<String>();
	    }
	    // The snapshot must be taken before the list is rebuilt, because the comparison needs the
	    // previous order.
	    mOldPageIsoDatesList.clear();
	    mOldPageIsoDatesList.addAll(mPageIsoDatesList);
		
		TreeSet<String> offeneTage = new TreeSet<String>();
		for (Arbeitstag arbeitstag : ArbeitszeitenModel.get().getDisplayTage()) {
			offeneTage.add(arbeitstag.getKey());
		}
		
		mPageIsoDatesList.clear();
		mPageIsoDatesList.addAll(offeneTage);
		
		boolean changes = false;
		// The size check runs first, so the index loop below never reads past the end of the old
		// list.
		if (mOldPageIsoDatesList.size() != mPageIsoDatesList.size()){
			changes = true;
		}
		
		for (int i = 0; !changes && i < mPageIsoDatesList.size(); i++) {
			if (!mPageIsoDatesList.get(i).equals(mOldPageIsoDatesList.get(i))) {
				changes = true;
			}
		}
		
		if (changes){

			// On any change, every fragment in the manager is reset and refreshed. A failure in
			// one goes to ZepErrorHandler and the rest still refresh.
			for (Fragment frag : mFragmentManager.getFragments() ) {

				ArbeitstagFragment arbeitstagFrag = (ArbeitstagFragment) frag;
				
				if (arbeitstagFrag != null){
					try {
						if (arbeitstagFrag.getArbeitstag() != null){
							arbeitstagFrag.getArbeitstag().reset();
						}
						arbeitstagFrag.refresh();
	
					} catch (Throwable e) {
						ZepErrorHandler.handle(e);
					}
				}
			}
			// Called only when the list differs, so a refresh without changes does not reposition
			// pages.
			notifyDataSetChanged();
		}
	}

	/**
	 * Erneuert das Fragment zum angegebenen Tag.
	 * 
	 * @param tag
	 */
	public synchronized void refresh(Date tag) {
		
	    String key = DateHelper.isoDate(tag);
	    
	    // gibt es schon einen solchen
		ArbeitstagFragment frag = findFragmentForKey(key);

		if (frag != null){
			
			frag.refresh();
			notifyDataSetChanged();
			
		}else{

			// Falls back to the date's index in the list. A date not shown returns without
			// notifying.
			int index = getIndexForDate(key);
			if (index < 0) {
				return;
			}
			long id = getItemId(index);
			frag = (ArbeitstagFragment) mFragmentManager.findFragmentById((int) id);
			if (frag != null) {
				frag.refresh();
			}
			notifyDataSetChanged();
		}
	}
	
	private ArbeitstagFragment findFragmentForKey(String key) {
		for (Fragment f : mFragmentManager.getFragments()) {
			if (f instanceof ArbeitstagFragment && key.equals(((ArbeitstagFragment) f).getKey())) {
				return (ArbeitstagFragment) f;
			}
		}
		return null;
	}

	@Override
	public int getItemPosition(Object object) {

		ArbeitstagFragment frag = (ArbeitstagFragment) object;
		
		// gleicher Tag (dann ggf umlegen)
		String key = frag.getKey();   // "yyyy-MM-dd"  = mPageIsoDatesList
        int oldIndex = mOldPageIsoDatesList.indexOf(key);        
        int newIndex = mPageIsoDatesList.indexOf(key);

        if (newIndex >= 0) {
        	// The same index in both lists keeps the page. A new index moves it, and a key missing
        	// from the new list returns POSITION_NONE so the pager drops it.
        	if (oldIndex == newIndex) {
				return POSITION_UNCHANGED;
        	}
         	return newIndex;
        }

        // Sonst: darf entsorgt werden
        return POSITION_NONE;
	}
	
	// ###############################################
	
	/**
	 * Liefert den "Schluessel" fuer die index-Position. 
	 * 
	 * @param index
	 * @return das ISO-Datum oder "" ausserhalb der Liste
	 */
	public String getIsoDateAt(int index) {
		
		String isodate = "";
		if (index >= 0 && index <mPageIsoDatesList.size()){
			isodate = mPageIsoDatesList.get(index);
		}
		
		return isodate;
	}
	
	/**
	 * Liefert das Datum zur index-Position.
	 * 
	 * @param index
	 * @return das Datum oder null ausserhalb der Liste
	 */
	public Date getDateAt(int index) {
		
		Date date = null;
		String isodate = getIsoDateAt(index);
		if (!TextUtils.isEmpty(isodate)){
			date = DateHelper.dateFromString(isodate);
		}
		
		return date;
	}
	
	public int getIndexForDate(String key) {
		return mPageIsoDatesList.indexOf(key);
	}
	
	public int getIndexForDate(Date date) {
		String key = DateHelper.isoDate(date);		
		return mPageIsoDatesList.indexOf(key);
	}

	
	@Override
	public long getItemId(int position) {
		
		String datumStr = mPageIsoDatesList.get(position);
	    // The id is derived from the date, so the same day keeps its id and fragment tag after the
	    // list changes.
	    long tagId = DateHelper.makeId(datumStr);

		return tagId;
	}
	
	/**
	 * Liefert den Fragment zum viewPager/Adapter mit der Position.
	 * Da der Adapter keine eigenen Instanzen cached,
	 * gibt es diese Hintertuer
	 * 
	 * @param viewPagerId
	 * @param position
	 * @return
	 */
	public ArbeitstagFragment getArbeitstagFragment(int viewPagerId, int position) {
		
		// Tag, unter dem der FragmentPagerAdapter seine Fragments ablegt
		String name = "android:switcher:" + viewPagerId + ":" + getItemId(position);
		// FragmentPagerAdapter tags its fragments this way, using getItemId. A page not created
		// yet returns null.
		ArbeitstagFragment frag = (ArbeitstagFragment)mFragmentManager.findFragmentByTag(name);
		return frag;
	}

}
