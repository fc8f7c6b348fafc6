/*
 * Inflates the home layout and resolves every view the home activity wires up: the pager, three
 * tab views, the two header texts, the menu button and nine drawer entries. All lookups run once
 * in the constructor, so the fields stay fixed for the activity's life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import rs.purs.uzmiracun.R;

// The views of activity_home: the pager with its tabs, and the drawer menu.
public final class ActivityHomeBinding {
    public final DrawerLayout drawerLayout;
    public final ViewPager viewPager;
    public final View menuButton;
    public final View tabScan;
    public final View tabManual;
    public final View tabInvoices;
    public final TextView userNameText;
    public final TextView userPhoneText;
    public final View menuScan;
    public final View menuManual;
    public final View menuInvoices;
    public final View menuUsage;
    public final View menuRules;
    public final View menuPrivacy;
    public final View menuDelete;
    public final View menuClose;
    public final View menuExit;

    private ActivityHomeBinding(View root) {
        // The cast requires the layout's top element to be a DrawerLayout; that same object serves
        // as root, and every findViewById below searches within it, drawer panel included.
        drawerLayout = (DrawerLayout) root;
        viewPager = root.findViewById(R.id.view_pager);
        menuButton = root.findViewById(R.id.meni_dugme);
        tabScan = root.findViewById(R.id.tab_skeniraj);
        tabManual = root.findViewById(R.id.tab_unesi);
        tabInvoices = root.findViewById(R.id.tab_racuni);
        userNameText = root.findViewById(R.id.ime_korisnika_tv);
        userPhoneText = root.findViewById(R.id.broj_telefona_tv);
        menuScan = root.findViewById(R.id.meni_skeniraj);
        menuManual = root.findViewById(R.id.meni_unesi);
        menuInvoices = root.findViewById(R.id.meni_racuni);
        menuUsage = root.findViewById(R.id.meni_uputstvo);
        menuRules = root.findViewById(R.id.meni_pravila);
        menuPrivacy = root.findViewById(R.id.meni_privatnost);
        menuDelete = root.findViewById(R.id.meni_obrisi);
        menuClose = root.findViewById(R.id.meni_zatvori);
        menuExit = root.findViewById(R.id.meni_izlaz);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        return new ActivityHomeBinding(inflater.inflate(R.layout.activity_home, null, false));
    }

    /**
     * Returns the drawer itself because no separate root field exists; the activity passes this to
     * setContentView, so the drawer becomes the whole content view.
     */
    public View getRoot() {
        return drawerLayout;
    }
}
