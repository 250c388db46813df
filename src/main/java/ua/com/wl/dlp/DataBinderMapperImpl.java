/*
 * Turns Android layout resources into data binding objects for 31 bound layouts, and maps tag
 * strings and variable ids back to their resource ids and names. A layout resource id is first
 * turned into a local code from 1 to 31 through layoutIdByCode. getDataBinder then switches on
 * that code and checks the root view's tag against the expected "layout/<name>_0" string. It maps
 * the tagged views with ViewDataBinding.mapBindings and builds the matching BindingImpl class.
 * getLayoutId goes the other way, from such a tag string back to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its name through
 * InnerBrLookup. The static tables are filled once in static initializers, and the three layout
 * tables and the switch must all list the same layouts.
 */
package ua.com.wl.dlp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ua.com.wl.dlp.databinding.ActivityAuthBindingImpl;
import ua.com.wl.dlp.databinding.ActivityBarcodeScannerBindingImpl;
import ua.com.wl.dlp.databinding.DialogOrderingCreatedBindingImpl;
import ua.com.wl.dlp.databinding.DialogOrderingNotPayBindingImpl;
import ua.com.wl.dlp.databinding.DialogShowQrCodeBindingImpl;
import ua.com.wl.dlp.databinding.FragmentDeleteAccountFirstStepBindingImpl;
import ua.com.wl.dlp.databinding.FragmentLoyaltyOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentMapOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentMenuOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentOnboardingViewPagerBindingImpl;
import ua.com.wl.dlp.databinding.FragmentPromotionsOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentPushOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentReferralSystemOnboardingBindingImpl;
import ua.com.wl.dlp.databinding.FragmentSearchOffersBindingImpl;
import ua.com.wl.dlp.databinding.FragmentSignUpByLoyaltyCardBindingImpl;
import ua.com.wl.dlp.databinding.FragmentSplashBindingImpl;
import ua.com.wl.dlp.databinding.ItemAppendBindingImpl;
import ua.com.wl.dlp.databinding.ItemOfferBindingImpl;
import ua.com.wl.dlp.databinding.ItemOfferNoveltyBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptyOffersBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptyPageBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptyPromotionsBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubEmptySearchBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubErrorListBindingImpl;
import ua.com.wl.dlp.databinding.LayoutStubSearchOffersBindingImpl;
import ua.com.wl.dlp.databinding.MaterialAlertDialogBindingImpl;
import ua.com.wl.dlp.databinding.MaterialDialogProgressLayoutBindingImpl;
import ua.com.wl.dlp.databinding.OrderingDateTimeBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.ProfileDatePickerBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.ProfileGenderTypeBottomSheetDialogBindingImpl;
import ua.com.wl.dlp.databinding.ProgressLayoutBindingImpl;

/**
 * An unknown layout id gets null back from getDataBinder rather than an exception. A known id
 * whose root view has a missing or wrong tag always throws, so errors in a recognised layout
 * surface at binding time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because layoutIdByCode.get answers 0 for an id it does not hold, and
   * getDataBinder reads 0 as "not handled here". Codes 1 to 31 follow the alphabetical order of
   * the layout names.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYBARCODESCANNER = 2;

  private static final int LAYOUT_DIALOGORDERINGCREATED = 3;

  private static final int LAYOUT_DIALOGORDERINGNOTPAY = 4;

  private static final int LAYOUT_DIALOGSHOWQRCODE = 5;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNTFIRSTSTEP = 6;

  private static final int LAYOUT_FRAGMENTLOYALTYONBOARDING = 7;

  private static final int LAYOUT_FRAGMENTMAPONBOARDING = 8;

  private static final int LAYOUT_FRAGMENTMENUONBOARDING = 9;

  /**
   * This code sits between the onboarding page codes 7 to 9 and 11 to 13 only because of
   * alphabetical order; its branch builds the binding without mapBindings, unlike those pages.
   */
  private static final int LAYOUT_FRAGMENTONBOARDINGVIEWPAGER = 10;

  private static final int LAYOUT_FRAGMENTPROMOTIONSONBOARDING = 11;

  private static final int LAYOUT_FRAGMENTPUSHONBOARDING = 12;

  private static final int LAYOUT_FRAGMENTREFERRALSYSTEMONBOARDING = 13;

  private static final int LAYOUT_FRAGMENTSEARCHOFFERS = 14;

  private static final int LAYOUT_FRAGMENTSIGNUPBYLOYALTYCARD = 15;

  private static final int LAYOUT_FRAGMENTSPLASH = 16;

  private static final int LAYOUT_ITEMAPPEND = 17;

  private static final int LAYOUT_ITEMOFFER = 18;

  private static final int LAYOUT_ITEMOFFERNOVELTY = 19;

  /**
   * Codes 20 to 25 are the stub layouts; only two of them, 21 and 25, map views inside this class,
   * the rest are built straight from the view.
   */
  private static final int LAYOUT_LAYOUTSTUBEMPTYOFFERS = 20;

  private static final int LAYOUT_LAYOUTSTUBEMPTYPAGE = 21;

  private static final int LAYOUT_LAYOUTSTUBEMPTYPROMOTIONS = 22;

  private static final int LAYOUT_LAYOUTSTUBEMPTYSEARCH = 23;

  private static final int LAYOUT_LAYOUTSTUBERRORLIST = 24;

  private static final int LAYOUT_LAYOUTSTUBSEARCHOFFERS = 25;

  private static final int LAYOUT_MATERIALALERTDIALOG = 26;

  private static final int LAYOUT_MATERIALDIALOGPROGRESSLAYOUT = 27;

  private static final int LAYOUT_ORDERINGDATETIMEBOTTOMSHEETDIALOG = 28;

  private static final int LAYOUT_PROFILEDATEPICKERBOTTOMSHEETDIALOG = 29;

  private static final int LAYOUT_PROFILEGENDERTYPEBOTTOMSHEETDIALOG = 30;

  /**
   * 31 is the highest code and equals the number of layouts, which is also the initial capacity
   * given to layoutIdByCode and sKeys. The capacity only sizes the tables; a new layout would take
   * the next free code, 32, and still fit.
   */
  private static final int LAYOUT_PROGRESSLAYOUT = 31;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The field is public and
   * mutable, so a put from elsewhere would change which branch getDataBinder takes; the methods
   * here only read it.
   */
  public static final SparseIntArray layoutIdByCode = new SparseIntArray(31);

  static {
    // Each put links one resource id to one code; SparseIntArray.put replaces on a duplicate key,
    // so two layouts sharing an id would keep only the later code. For example,
    // R.layout.item_append maps to 17, which selects the LAYOUT_ITEMAPPEND case.
    layoutIdByCode.put(io.uployal.express.R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    layoutIdByCode.put(io.uployal.express.R.layout.activity_barcode_scanner, LAYOUT_ACTIVITYBARCODESCANNER);
    layoutIdByCode.put(io.uployal.express.R.layout.dialog_ordering_created, LAYOUT_DIALOGORDERINGCREATED);
    layoutIdByCode.put(io.uployal.express.R.layout.dialog_ordering_not_pay, LAYOUT_DIALOGORDERINGNOTPAY);
    layoutIdByCode.put(io.uployal.express.R.layout.dialog_show_qr_code, LAYOUT_DIALOGSHOWQRCODE);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_delete_account_first_step, LAYOUT_FRAGMENTDELETEACCOUNTFIRSTSTEP);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_loyalty_onboarding, LAYOUT_FRAGMENTLOYALTYONBOARDING);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_map_onboarding, LAYOUT_FRAGMENTMAPONBOARDING);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_menu_onboarding, LAYOUT_FRAGMENTMENUONBOARDING);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_onboarding_view_pager, LAYOUT_FRAGMENTONBOARDINGVIEWPAGER);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_promotions_onboarding, LAYOUT_FRAGMENTPROMOTIONSONBOARDING);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_push_onboarding, LAYOUT_FRAGMENTPUSHONBOARDING);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_referral_system_onboarding, LAYOUT_FRAGMENTREFERRALSYSTEMONBOARDING);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_search_offers, LAYOUT_FRAGMENTSEARCHOFFERS);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_sign_up_by_loyalty_card, LAYOUT_FRAGMENTSIGNUPBYLOYALTYCARD);
    layoutIdByCode.put(io.uployal.express.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIdByCode.put(io.uployal.express.R.layout.item_append, LAYOUT_ITEMAPPEND);
    layoutIdByCode.put(io.uployal.express.R.layout.item_offer, LAYOUT_ITEMOFFER);
    layoutIdByCode.put(io.uployal.express.R.layout.item_offer_novelty, LAYOUT_ITEMOFFERNOVELTY);
    layoutIdByCode.put(io.uployal.express.R.layout.layout_stub_empty_offers, LAYOUT_LAYOUTSTUBEMPTYOFFERS);
    layoutIdByCode.put(io.uployal.express.R.layout.layout_stub_empty_page, LAYOUT_LAYOUTSTUBEMPTYPAGE);
    layoutIdByCode.put(io.uployal.express.R.layout.layout_stub_empty_promotions, LAYOUT_LAYOUTSTUBEMPTYPROMOTIONS);
    layoutIdByCode.put(io.uployal.express.R.layout.layout_stub_empty_search, LAYOUT_LAYOUTSTUBEMPTYSEARCH);
    layoutIdByCode.put(io.uployal.express.R.layout.layout_stub_error_list, LAYOUT_LAYOUTSTUBERRORLIST);
    layoutIdByCode.put(io.uployal.express.R.layout.layout_stub_search_offers, LAYOUT_LAYOUTSTUBSEARCHOFFERS);
    layoutIdByCode.put(io.uployal.express.R.layout.material_alert_dialog, LAYOUT_MATERIALALERTDIALOG);
    layoutIdByCode.put(io.uployal.express.R.layout.material_dialog_progress_layout, LAYOUT_MATERIALDIALOGPROGRESSLAYOUT);
    layoutIdByCode.put(io.uployal.express.R.layout.ordering_date_time_bottom_sheet_dialog, LAYOUT_ORDERINGDATETIMEBOTTOMSHEETDIALOG);
    layoutIdByCode.put(io.uployal.express.R.layout.profile_date_picker_bottom_sheet_dialog, LAYOUT_PROFILEDATEPICKERBOTTOMSHEETDIALOG);
    layoutIdByCode.put(io.uployal.express.R.layout.profile_gender_type_bottom_sheet_dialog, LAYOUT_PROFILEGENDERTYPEBOTTOMSHEETDIALOG);
    // With this put the table holds 31 entries, and each code from 1 to 31 appears exactly once as
    // a value.
    layoutIdByCode.put(io.uployal.express.R.layout.progress_layout, LAYOUT_PROGRESSLAYOUT);
  }

  /**
   * Returns a new one-element list on each call, holding the mapper from the androidx base
   * adapters library, so variables and layouts that library knows can be resolved alongside these;
   * the list is sized 1 to match.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view: resource id to local code, then a tag check,
   * then construction. The component argument is passed unchanged to mapBindings and to every
   * constructor, and the same view is both mapped and given to the constructor.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id that is not in the table
    // falls through to the null return at the end of the method.
    int localizedLayoutId = layoutIdByCode.get(layoutId);
    // The tag is read only once the layout is recognised, so a view of an unrecognised layout can
    // have no tag and still gets null without an exception.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws RuntimeException for every known layout before the switch, so no branch
      // ever sees null. A non-null tag with the wrong content reaches its branch and throws
      // IllegalArgumentException there instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case takes one of three shapes: mapBindings, construct, clear tags and setRootTag;
      // the same but with the binding stored under R.id.dataBinding; or a direct constructor call
      // on the view. Every case returns or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          // equals is called on the literal, so any tag object is accepted as input without a
          // cast. Only the exact string passes: "layout/activity_auth_0" matches, while
          // "layout/activity_auth" or a non-String tag throws below.
          if ("layout/activity_auth_0".equals(tag)) {
            // A count of 1 with no includes and no id table yields an array holding only the root
            // at index 0. That root is cast to ConstraintLayout below, and a different root type
            // in the layout would make the cast throw ClassCastException.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
            // The last constructor argument is 0 here; fragment_splash passes 1 in the same
            // position.
            ActivityAuthBindingImpl binding = new ActivityAuthBindingImpl(component, view, 0);
            // -1L has all 64 bits set, so every bit of mDirtyFlags starts raised. Every branch
            // that builds the binding here does this before clearing tags and before invalidateAll().
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // setRootTag records this binding on the root view so it can be found from that view
            // later; it comes after the plain tag is cleared.
            binding.setRootTag(view);
            // In every branch that calls invalidateAll(), the call comes last, after the tags are cleared
            // and the binding is attached to the root view. Keep that order when editing a branch.
            binding.invalidateAll();
            return binding;
          }
          // Reached only when the tag is non-null but not the expected string; the message names
          // the layout and carries the received tag.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBARCODESCANNER: {
          if ("layout/activity_barcode_scanner_0".equals(tag)) {
            // The count argument equals the length of the returned array. Here 4 gives indexes 0
            // to 3, with index 0 the root container and 1 to 3 the child views. Views without a
            // binding tag are located through the class's own sViewsWithIds table.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                ActivityBarcodeScannerBindingImpl.sViewsWithIds);
            // Index order differs from constructor order: index 1 is the barcode view, 2 and 3 the
            // buttons, and index 0 the container, which the constructor takes last. Each cast
            // throws ClassCastException if the view at that index has another type.
            DecoratedBarcodeView barcodeView = (DecoratedBarcodeView) bindings[1];
            AppCompatImageButton button = (AppCompatImageButton) bindings[2];
            AppCompatImageButton secondButton = (AppCompatImageButton) bindings[3];
            FrameLayout container = (FrameLayout) bindings[0];
            ActivityBarcodeScannerBindingImpl binding = new ActivityBarcodeScannerBindingImpl(component, view,
                barcodeView, button, secondButton, container);
            binding.mDirtyFlags = -1L;
            // Only the container, reached through the binding's container field, has its tag
            // cleared here.
            binding.container.setTag(null);
            // The binding is stored on the root view directly under R.id.dataBinding instead of
            // through setRootTag. This branch and the two stub layouts with a rootLayout field are
            // the only ones that do this.
            view.setTag(io.uployal.express.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_barcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERINGCREATED: {
          if ("layout/dialog_ordering_created_0".equals(tag)) {
            // Seven slots: the root at 0 and six children at 1 to 6, found by tag or through
            // sViewsWithIds. Only indexes 1, 2 and 3 reach the constructor, and those three plus
            // the root are the views whose tags are cleared below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null,
                DialogOrderingCreatedBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[4];
            LottieAnimationView animationView = (LottieAnimationView) bindings[1];
            MaterialTextView titleView = (MaterialTextView) bindings[2];
            MaterialTextView footerView = (MaterialTextView) bindings[6];
            MaterialTextView subtitleView = (MaterialTextView) bindings[3];
            MaterialTextView infoView = (MaterialTextView) bindings[5];
            DialogOrderingCreatedBindingImpl binding = new DialogOrderingCreatedBindingImpl(component, view,
                animationView, titleView, subtitleView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // These clears go through the fields set by the constructor and touch different views,
            // so their order among themselves does not change the result.
            binding.animationView.setTag(null);
            binding.titleView.setTag(null);
            binding.subtitleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_ordering_created is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERINGNOTPAY: {
          if ("layout/dialog_ordering_not_pay_0".equals(tag)) {
            // Five slots: the root at 0 and four children. The constructor takes index 1, the
            // animation, and index 2, the title, and those are the two child views whose tags are
            // cleared next.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null,
                DialogOrderingNotPayBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[3];
            LottieAnimationView animationView = (LottieAnimationView) bindings[1];
            MaterialTextView infoView = (MaterialTextView) bindings[4];
            MaterialTextView titleView = (MaterialTextView) bindings[2];
            DialogOrderingNotPayBindingImpl binding = new DialogOrderingNotPayBindingImpl(component, view,
                animationView, titleView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.animationView.setTag(null);
            binding.titleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_ordering_not_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOWQRCODE: {
          if ("layout/dialog_show_qr_code_0".equals(tag)) {
            // For this layout the constructor gets the view as is. This method does no mapBindings
            // call, no mDirtyFlags reset, no tag clearing and no root attachment for it. Layouts
            // handled the same way return on the same pattern below.
            return new DialogShowQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_show_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNTFIRSTSTEP: {
          if ("layout/fragment_delete_account_first_step_0".equals(tag)) {
            // Five slots with the app bar at 1, toolbar at 2, message at 3 and button at 4. The
            // constructor takes the button and toolbar in that order, and only the root's tag is
            // cleared.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null,
                FragmentDeleteAccountFirstStepBindingImpl.sViewsWithIds);
            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
            MaterialTextView messageView = (MaterialTextView) bindings[3];
            MaterialButton button = (MaterialButton) bindings[4];
            Toolbar toolbar = (Toolbar) bindings[2];
            FragmentDeleteAccountFirstStepBindingImpl binding = new FragmentDeleteAccountFirstStepBindingImpl(component,
                view, button, toolbar);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_first_step is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOYALTYONBOARDING: {
          if ("layout/fragment_loyalty_onboarding_0".equals(tag)) {
            // This branch and the map, menu, promotions, push and referral system branches share
            // one shape: four slots with the image at 1, the animation at 2 and the text at 3. The
            // constructor receives the root view and 0 rather than those children.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentLoyaltyOnboardingBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            AppCompatTextView textView = (AppCompatTextView) bindings[3];
            LottieAnimationView animationView = (LottieAnimationView) bindings[2];
            FragmentLoyaltyOnboardingBindingImpl binding = new FragmentLoyaltyOnboardingBindingImpl(component,
                view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_loyalty_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPONBOARDING: {
          if ("layout/fragment_map_onboarding_0".equals(tag)) {
            // Same indexes as fragment_loyalty_onboarding; if this layout's view order changes,
            // only this branch's indexes and casts need to follow.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentMapOnboardingBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            AppCompatTextView textView = (AppCompatTextView) bindings[3];
            LottieAnimationView animationView = (LottieAnimationView) bindings[2];
            FragmentMapOnboardingBindingImpl binding = new FragmentMapOnboardingBindingImpl(component, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_map_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUONBOARDING: {
          if ("layout/fragment_menu_onboarding_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentMenuOnboardingBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            AppCompatTextView textView = (AppCompatTextView) bindings[3];
            LottieAnimationView animationView = (LottieAnimationView) bindings[2];
            FragmentMenuOnboardingBindingImpl binding = new FragmentMenuOnboardingBindingImpl(component, view,
                0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_menu_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONBOARDINGVIEWPAGER: {
          if ("layout/fragment_onboarding_view_pager_0".equals(tag)) {
            // Like dialog_show_qr_code, this binding is built straight from the view with no
            // mapping done here.
            return new FragmentOnboardingViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_view_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOTIONSONBOARDING: {
          if ("layout/fragment_promotions_onboarding_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentPromotionsOnboardingBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            AppCompatTextView textView = (AppCompatTextView) bindings[3];
            LottieAnimationView animationView = (LottieAnimationView) bindings[2];
            FragmentPromotionsOnboardingBindingImpl binding = new FragmentPromotionsOnboardingBindingImpl(component,
                view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_promotions_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHONBOARDING: {
          if ("layout/fragment_push_onboarding_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentPushOnboardingBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            AppCompatTextView textView = (AppCompatTextView) bindings[3];
            LottieAnimationView animationView = (LottieAnimationView) bindings[2];
            FragmentPushOnboardingBindingImpl binding = new FragmentPushOnboardingBindingImpl(component, view,
                0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_push_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALSYSTEMONBOARDING: {
          if ("layout/fragment_referral_system_onboarding_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                FragmentReferralSystemOnboardingBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            AppCompatTextView textView = (AppCompatTextView) bindings[3];
            LottieAnimationView animationView = (LottieAnimationView) bindings[2];
            FragmentReferralSystemOnboardingBindingImpl binding = new FragmentReferralSystemOnboardingBindingImpl(component,
                view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_referral_system_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHOFFERS: {
          if ("layout/fragment_search_offers_0".equals(tag)) {
            // Direct construction again; fragment_sign_up_by_loyalty_card and item_offer below
            // follow the same pattern.
            return new FragmentSearchOffersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPBYLOYALTYCARD: {
          if ("layout/fragment_sign_up_by_loyalty_card_0".equals(tag)) {
            return new FragmentSignUpByLoyaltyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_by_loyalty_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            // Same single-slot root mapping as activity_auth, but the constructor's last argument
            // is 1 instead of 0.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
            FragmentSplashBindingImpl binding = new FragmentSplashBindingImpl(component, view, 1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPPEND: {
          if ("layout/item_append_0".equals(tag)) {
            // Two slots: the FrameLayout root at 0 and the progress bar at 1. The progress bar
            // goes to the constructor, and only the root has its tag cleared.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                ItemAppendBindingImpl.sViewsWithIds);
            ProgressBar progressBar = (ProgressBar) bindings[1];
            ItemAppendBindingImpl binding = new ItemAppendBindingImpl(component, view, progressBar);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_append is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFER: {
          if ("layout/item_offer_0".equals(tag)) {
            return new ItemOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOFFERNOVELTY: {
          if ("layout/item_offer_novelty_0".equals(tag)) {
            // Two slots, here with a MaterialCardView root and a ComposeView at index 1 that the
            // constructor receives.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
                ItemOfferNoveltyBindingImpl.sViewsWithIds);
            ComposeView composeView = (ComposeView) bindings[1];
            ItemOfferNoveltyBindingImpl binding = new ItemOfferNoveltyBindingImpl(component, view, composeView);
            binding.mDirtyFlags = -1L;
            ((MaterialCardView) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_offer_novelty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUBEMPTYOFFERS: {
          if ("layout/layout_stub_empty_offers_0".equals(tag)) {
            // The empty offers, empty promotions, empty search and error list stubs all use this
            // direct construction; among the stubs, only empty page and search offers map views in
            // this class.
            return new LayoutStubEmptyOffersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUBEMPTYPAGE: {
          if ("layout/layout_stub_empty_page_0".equals(tag)) {
            // Three slots: the image at 1, the text at 2 and the root ConstraintLayout at 0. The
            // root is handed to the constructor as the container, and its tag is cleared below
            // through the rootLayout field.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                LayoutStubEmptyPageBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            MaterialTextView textView = (MaterialTextView) bindings[2];
            ConstraintLayout container = (ConstraintLayout) bindings[0];
            LayoutStubEmptyPageBindingImpl binding = new LayoutStubEmptyPageBindingImpl(component, view,
                container);
            binding.mDirtyFlags = -1L;
            // As with the barcode scanner, the root is held in the rootLayout field and the binding
            // is stored under R.id.dataBinding rather than through setRootTag.
            binding.rootLayout.setTag(null);
            view.setTag(io.uployal.express.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUBEMPTYPROMOTIONS: {
          if ("layout/layout_stub_empty_promotions_0".equals(tag)) {
            return new LayoutStubEmptyPromotionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_promotions is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUBEMPTYSEARCH: {
          if ("layout/layout_stub_empty_search_0".equals(tag)) {
            return new LayoutStubEmptySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_empty_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUBERRORLIST: {
          if ("layout/layout_stub_error_list_0".equals(tag)) {
            return new LayoutStubErrorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stub_error_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUBSEARCHOFFERS: {
          if ("layout/layout_stub_search_offers_0".equals(tag)) {
            // Same shape and indexes as layout_stub_empty_page: image at 1, text at 2, and the
            // root ConstraintLayout at 0 passed in as the container.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                LayoutStubSearchOffersBindingImpl.sViewsWithIds);
            AppCompatImageView imageView = (AppCompatImageView) bindings[1];
            MaterialTextView textView = (MaterialTextView) bindings[2];
            ConstraintLayout container = (ConstraintLayout) bindings[0];
            LayoutStubSearchOffersBindingImpl binding = new LayoutStubSearchOffersBindingImpl(component, view,
                container);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // The binding goes under the R.id.dataBinding key, so it does not collide with the
            // plain tag cleared on the line before.
            view.setTag(io.uployal.express.R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for layout_stub_search_offers is invalid. Received: " + tag);
        }
        case  LAYOUT_MATERIALALERTDIALOG: {
          if ("layout/material_alert_dialog_0".equals(tag)) {
            // With no id table, all four views must carry binding tags for mapBindings to place
            // them: title at 1, message at 2 and action at 3. All four have their tags cleared
            // below.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
            MaterialTextView actionView = (MaterialTextView) bindings[3];
            MaterialTextView messageView = (MaterialTextView) bindings[2];
            MaterialTextView titleView = (MaterialTextView) bindings[1];
            // The constructor takes action, message and title, the reverse of their index order.
            MaterialAlertDialogBindingImpl binding = new MaterialAlertDialogBindingImpl(component, view, actionView,
                messageView, titleView);
            binding.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            binding.actionView.setTag(null);
            binding.messageView.setTag(null);
            binding.titleView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for material_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MATERIALDIALOGPROGRESSLAYOUT: {
          if ("layout/material_dialog_progress_layout_0".equals(tag)) {
            // The root itself is the ProgressBar at index 0, so this layout maps no child views.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 1, null, null);
            MaterialDialogProgressLayoutBindingImpl binding = new MaterialDialogProgressLayoutBindingImpl(component,
                view, 0);
            binding.mDirtyFlags = -1L;
            ((ProgressBar) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for material_dialog_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINGDATETIMEBOTTOMSHEETDIALOG: {
          if ("layout/ordering_date_time_bottom_sheet_dialog_0".equals(tag)) {
            // Six slots: title at 1, picker container at 2, number picker at 3, time picker at 4
            // and button at 5. The constructor takes the button, number picker and time picker in
            // that order.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
                OrderingDateTimeBottomSheetDialogBindingImpl.sViewsWithIds);
            MaterialButton button = (MaterialButton) bindings[5];
            NumberPicker numberPicker = (NumberPicker) bindings[3];
            LinearLayoutCompat pickerContainer = (LinearLayoutCompat) bindings[2];
            TimePicker timePicker = (TimePicker) bindings[4];
            MaterialTextView titleView = (MaterialTextView) bindings[1];
            OrderingDateTimeBottomSheetDialogBindingImpl binding = new OrderingDateTimeBottomSheetDialogBindingImpl(component,
                view, button, numberPicker, timePicker);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ordering_date_time_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEDATEPICKERBOTTOMSHEETDIALOG: {
          if ("layout/profile_date_picker_bottom_sheet_dialog_0".equals(tag)) {
            // Four slots: title at 1, date picker at 2 and button at 3, with a LinearLayout root
            // instead of a ConstraintLayout.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                ProfileDatePickerBottomSheetDialogBindingImpl.sViewsWithIds);
            MaterialButton button = (MaterialButton) bindings[3];
            DatePicker datePicker = (DatePicker) bindings[2];
            MaterialTextView titleView = (MaterialTextView) bindings[1];
            ProfileDatePickerBottomSheetDialogBindingImpl binding = new ProfileDatePickerBottomSheetDialogBindingImpl(component,
                view, button, datePicker);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for profile_date_picker_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEGENDERTYPEBOTTOMSHEETDIALOG: {
          if ("layout/profile_gender_type_bottom_sheet_dialog_0".equals(tag)) {
            // Four slots as in the date picker dialog, with a NumberPicker at index 2 in place of
            // the date picker and a ConstraintLayout root.
            Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                ProfileGenderTypeBottomSheetDialogBindingImpl.sViewsWithIds);
            MaterialButton button = (MaterialButton) bindings[3];
            NumberPicker numberPicker = (NumberPicker) bindings[2];
            MaterialTextView titleView = (MaterialTextView) bindings[1];
            ProfileGenderTypeBottomSheetDialogBindingImpl binding = new ProfileGenderTypeBottomSheetDialogBindingImpl(component,
                view, button, numberPicker);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for profile_gender_type_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSLAYOUT: {
          if ("layout/progress_layout_0".equals(tag)) {
            // Direct construction for code 31, the last case in the switch.
            return new ProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdByCode, since every known code returns or
    // throws inside the switch. The null tells the caller that this mapper does not handle the
    // layout.
    return null;
  }

  /**
   * Overload for layouts whose content is several root views. Every path returns null: an empty
   * array returns at once, and for a known layout only the first view's tag is checked, throwing
   * RuntimeException when that tag is null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so views[0] below cannot go out of bounds; a null array would instead throw
    // NullPointerException at views.length.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByCode.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a resource id; for example, "layout/item_offer_0"
   * gives R.layout.item_offer. It returns 0 for null or for any string not in sKeys, including a
   * known name without the _0 suffix.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null on a miss, and the conditional unboxes only a non-null value, so a
    // miss yields 0 rather than a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads InnerBrLookup.keys: id 8 gives "title" and 0 gives "_all". SparseArray.get returns null
   * for an id outside 0 to 12.
   */
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.keys.get(localId);
  }

  /**
   * A nested static class, so sKeys is filled the first time it is accessed, on the first
   * getLayoutId call with a non-null tag. Its keys must match the literals getDataBinder compares;
   * a layout in the switch but missing here would be found by resource id but not by tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 31 entries, one per local code; the capacity only sets the initial size.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same literal its getDataBinder
      // branch tests, and each value is the resource id that layoutIdByCode maps to that branch's
      // code.
      sKeys.put("layout/activity_auth_0", io.uployal.express.R.layout.activity_auth);
      sKeys.put("layout/activity_barcode_scanner_0", io.uployal.express.R.layout.activity_barcode_scanner);
      sKeys.put("layout/dialog_ordering_created_0", io.uployal.express.R.layout.dialog_ordering_created);
      sKeys.put("layout/dialog_ordering_not_pay_0", io.uployal.express.R.layout.dialog_ordering_not_pay);
      sKeys.put("layout/dialog_show_qr_code_0", io.uployal.express.R.layout.dialog_show_qr_code);
      sKeys.put("layout/fragment_delete_account_first_step_0", io.uployal.express.R.layout.fragment_delete_account_first_step);
      sKeys.put("layout/fragment_loyalty_onboarding_0", io.uployal.express.R.layout.fragment_loyalty_onboarding);
      sKeys.put("layout/fragment_map_onboarding_0", io.uployal.express.R.layout.fragment_map_onboarding);
      sKeys.put("layout/fragment_menu_onboarding_0", io.uployal.express.R.layout.fragment_menu_onboarding);
      sKeys.put("layout/fragment_onboarding_view_pager_0", io.uployal.express.R.layout.fragment_onboarding_view_pager);
      sKeys.put("layout/fragment_promotions_onboarding_0", io.uployal.express.R.layout.fragment_promotions_onboarding);
      sKeys.put("layout/fragment_push_onboarding_0", io.uployal.express.R.layout.fragment_push_onboarding);
      sKeys.put("layout/fragment_referral_system_onboarding_0", io.uployal.express.R.layout.fragment_referral_system_onboarding);
      sKeys.put("layout/fragment_search_offers_0", io.uployal.express.R.layout.fragment_search_offers);
      sKeys.put("layout/fragment_sign_up_by_loyalty_card_0", io.uployal.express.R.layout.fragment_sign_up_by_loyalty_card);
      sKeys.put("layout/fragment_splash_0", io.uployal.express.R.layout.fragment_splash);
      sKeys.put("layout/item_append_0", io.uployal.express.R.layout.item_append);
      sKeys.put("layout/item_offer_0", io.uployal.express.R.layout.item_offer);
      sKeys.put("layout/item_offer_novelty_0", io.uployal.express.R.layout.item_offer_novelty);
      sKeys.put("layout/layout_stub_empty_offers_0", io.uployal.express.R.layout.layout_stub_empty_offers);
      sKeys.put("layout/layout_stub_empty_page_0", io.uployal.express.R.layout.layout_stub_empty_page);
      sKeys.put("layout/layout_stub_empty_promotions_0", io.uployal.express.R.layout.layout_stub_empty_promotions);
      sKeys.put("layout/layout_stub_empty_search_0", io.uployal.express.R.layout.layout_stub_empty_search);
      sKeys.put("layout/layout_stub_error_list_0", io.uployal.express.R.layout.layout_stub_error_list);
      sKeys.put("layout/layout_stub_search_offers_0", io.uployal.express.R.layout.layout_stub_search_offers);
      sKeys.put("layout/material_alert_dialog_0", io.uployal.express.R.layout.material_alert_dialog);
      sKeys.put("layout/material_dialog_progress_layout_0", io.uployal.express.R.layout.material_dialog_progress_layout);
      sKeys.put("layout/ordering_date_time_bottom_sheet_dialog_0", io.uployal.express.R.layout.ordering_date_time_bottom_sheet_dialog);
      sKeys.put("layout/profile_date_picker_bottom_sheet_dialog_0", io.uployal.express.R.layout.profile_date_picker_bottom_sheet_dialog);
      sKeys.put("layout/profile_gender_type_bottom_sheet_dialog_0", io.uployal.express.R.layout.profile_gender_type_bottom_sheet_dialog);
      sKeys.put("layout/progress_layout_0", io.uployal.express.R.layout.progress_layout);
    }
  }

  /**
   * As a nested static class, its table is filled the first time convertBrIdToString touches keys,
   * not when the outer class loads.
   */
  public static class InnerBrLookup {
    // Binding variable names by id, which convertBrIdToString reads.
    // The 13 slots hold the contiguous ids 0 to 12, one entry per put below.
    static final SparseArray<String> keys = new SparseArray<String>(13);

    static {
      // Id 0 is "_all", and the names at ids 1 to 12 follow alphabetical order.
      keys.put(0, "_all");
      keys.put(1, "dateTime");
      keys.put(2, "holder");
      keys.put(3, "is12HourFormat");
      keys.put(4, "item");
      keys.put(5, "message");
      keys.put(6, "preOrderNumber");
      keys.put(7, "subTitle");
      keys.put(8, "title");
      keys.put(9, "uiState");
      keys.put(10, "useProhibitedLocale");
      keys.put(11, "viewModel");
      // Highest id in the table; convertBrIdToString returns null for any larger id.
      keys.put(12, "visibility");
    }
  }
}
