/*
 * Holds the views of the receipts page, all passed in through the constructor rather than looked
 * up here, so the code that builds it decides which view lands in which field.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

// The views of fragment_my_invoices.
public final class InvoicesBinding {
    public final FrameLayout root;
    public final LinearLayout kalendarDo;
    public final TextView kalendarDoTv;
    public final LinearLayout kalendarOd;
    public final TextView kalendarOdTv;
    public final TextView nemateRacunaTv;
    public final AppCompatButton ocistiFilterDugme;
    public final TextView prikazanoRacuna;
    public final AppCompatButton primeniDugme;
    public final RecyclerView recyclerMojiRacuni;
    public final AppCompatEditText unesiteJkRacunaEt;
    public final AppCompatEditText unesiteSlovnuOznakuEt;

    /**
     * Takes twelve views in a fixed order, many sharing a type: TextView four times and
     * LinearLayout, AppCompatButton and AppCompatEditText twice each. Two same-typed arguments
     * swapped still compile, so a wrong order shows only at run time, as the wrong view being
     * filled or clicked.
     */
    public InvoicesBinding(FrameLayout root, LinearLayout kalendarDo, TextView kalendarDoTv, LinearLayout kalendarOd,
                           TextView kalendarOdTv, TextView nemateRacunaTv, AppCompatButton ocistiFilterDugme,
                           TextView prikazanoRacuna, AppCompatButton primeniDugme, RecyclerView recyclerMojiRacuni,
                           AppCompatEditText unesiteJkRacunaEt, AppCompatEditText unesiteSlovnuOznakuEt) {
        this.root = root;
        this.kalendarDo = kalendarDo;
        this.kalendarDoTv = kalendarDoTv;
        this.kalendarOd = kalendarOd;
        this.kalendarOdTv = kalendarOdTv;
        this.nemateRacunaTv = nemateRacunaTv;
        this.ocistiFilterDugme = ocistiFilterDugme;
        this.prikazanoRacuna = prikazanoRacuna;
        this.primeniDugme = primeniDugme;
        this.recyclerMojiRacuni = recyclerMojiRacuni;
        this.unesiteJkRacunaEt = unesiteJkRacunaEt;
        this.unesiteSlovnuOznakuEt = unesiteSlovnuOznakuEt;
    }
}
