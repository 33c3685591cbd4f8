package tv.subs.android;

/**
 * Generated string resource identifiers for the bundled library metadata entries.
 */
public final class R$string {
  /**
   * All values in this class are compile-time constants, so any class that reads them gets the
   * number copied into its own bytecode. If a value here changes, every class that uses it must be
   * recompiled, or it will keep the old number and resolve a different string.
   */
  public static final int library_AdjustableImageView_libraryDescription=0x7f120449;

  /**
   * The IDs are dense and follow the order of the field names. So 0x7f12044a is simply the next
   * index after 0x7f120449, and no gap is left for a hand-added entry. A new constant placed in
   * the middle would collide with its neighbour unless every later value moved up by one.
   */
  public static final int library_AdjustableImageView_libraryName=0x7f12044a;

  public static final int library_AdjustableImageView_libraryVersion=0x7f12044b;

  public static final int library_AdjustableImageView_libraryWebsite=0x7f12044c;

  public static final int library_AdjustableImageView_licenseId=0x7f12044d;

  public static final int library_AdjustableImageView_repositoryLink=0x7f12044e;

  /**
   * Names follow the pattern library_<Library>_<field>. The set of fields differs per library:
   * this library has author, owner and year, but AdjustableImageView above starts at
   * libraryDescription with no author. Referencing a field that a library lacks is a compile
   * error, not a null at runtime.
   */
  public static final int library_AndroidIconics_author=0x7f12044f;

  public static final int library_AndroidIconics_authorWebsite=0x7f120450;

  /**
   * The isOpenSource entries are string resources like every other member here. Whatever reads
   * them gets text, not a boolean, so any true/false meaning depends on how that text is parsed.
   */
  public static final int library_AndroidIconics_isOpenSource=0x7f120451;

  public static final int library_AndroidIconics_libraryDescription=0x7f120452;

  public static final int library_AndroidIconics_libraryName=0x7f120453;

  public static final int library_AndroidIconics_libraryVersion=0x7f120454;

  public static final int library_AndroidIconics_libraryWebsite=0x7f120455;

  public static final int library_AndroidIconics_licenseId=0x7f120456;

  public static final int library_AndroidIconics_owner=0x7f120457;

  public static final int library_AndroidIconics_repositoryLink=0x7f120458;

  public static final int library_AndroidIconics_year=0x7f120459;

  public static final int library_AndroidRandomColor_author=0x7f12045a;

  public static final int library_AndroidRandomColor_authorWebsite=0x7f12045b;

  /**
   * The classPath field exists for only some libraries, for example AndroidRandomColor,
   * AndroidTimesSquare and Butterknife, but not AndroidIconics or AppCompat. Code that loops over
   * libraries cannot assume one fixed field list.
   */
  public static final int library_AndroidRandomColor_classPath=0x7f12045c;

  public static final int library_AndroidRandomColor_isOpenSource=0x7f12045d;

  public static final int library_AndroidRandomColor_libraryDescription=0x7f12045e;

  public static final int library_AndroidRandomColor_libraryName=0x7f12045f;

  public static final int library_AndroidRandomColor_libraryVersion=0x7f120460;

  public static final int library_AndroidRandomColor_libraryWebsite=0x7f120461;

  public static final int library_AndroidRandomColor_licenseId=0x7f120462;

  public static final int library_AndroidRandomColor_repositoryLink=0x7f120463;

  public static final int library_AndroidTimesSquare_author=0x7f120464;

  public static final int library_AndroidTimesSquare_classPath=0x7f120465;

  public static final int library_AndroidTimesSquare_isOpenSource=0x7f120466;

  public static final int library_AndroidTimesSquare_libraryDescription=0x7f120467;

  public static final int library_AndroidTimesSquare_libraryName=0x7f120468;

  public static final int library_AndroidTimesSquare_libraryVersion=0x7f120469;

  public static final int library_AndroidTimesSquare_libraryWebsite=0x7f12046a;

  public static final int library_AndroidTimesSquare_licenseId=0x7f12046b;

  public static final int library_AndroidTimesSquare_owner=0x7f12046c;

  public static final int library_AndroidTimesSquare_repositoryLink=0x7f12046d;

  public static final int library_AndroidTimesSquare_year=0x7f12046e;

  /**
   * Ordering is by plain character code, not by dictionary order. "AndroidViewPagerIndicator_"
   * sorts before "AndroidViewPager_" because 'I' (0x49) is lower than '_' (0x5F). That is why
   * these IDs, 0x7f12046f to 0x7f120479, come before AndroidViewPager.
   */
  public static final int library_AndroidViewPagerIndicator_author=0x7f12046f;

  public static final int library_AndroidViewPagerIndicator_authorWebsite=0x7f120470;

  public static final int library_AndroidViewPagerIndicator_classPath=0x7f120471;

  public static final int library_AndroidViewPagerIndicator_isOpenSource=0x7f120472;

  public static final int library_AndroidViewPagerIndicator_libraryDescription=0x7f120473;

  public static final int library_AndroidViewPagerIndicator_libraryName=0x7f120474;

  public static final int library_AndroidViewPagerIndicator_libraryVersion=0x7f120475;

  public static final int library_AndroidViewPagerIndicator_libraryWebsite=0x7f120476;

  /**
   * AndroidViewPagerIndicator has owner and year but no licenseId. The only licenseId nearby
   * belongs to the separate name AndroidViewPager, two lines down.
   */
  public static final int library_AndroidViewPagerIndicator_owner=0x7f120477;

  public static final int library_AndroidViewPagerIndicator_repositoryLink=0x7f120478;

  public static final int library_AndroidViewPagerIndicator_year=0x7f120479;

  /**
   * AndroidViewPager has just this one field. A lookup of any other AndroidViewPager field cannot
   * be written against this class.
   */
  public static final int library_AndroidViewPager_licenseId=0x7f12047a;

  /**
   * AppCompat goes straight from libraryName to libraryWebsite with no libraryVersion entry.
   * Crashlytics and Facebook below are the same.
   */
  public static final int library_AppCompat_author=0x7f12047b;

  public static final int library_AppCompat_authorWebsite=0x7f12047c;

  public static final int library_AppCompat_isOpenSource=0x7f12047d;

  public static final int library_AppCompat_libraryDescription=0x7f12047e;

  public static final int library_AppCompat_libraryName=0x7f12047f;

  public static final int library_AppCompat_libraryWebsite=0x7f120480;

  public static final int library_AppCompat_licenseId=0x7f120481;

  public static final int library_AppCompat_owner=0x7f120482;

  public static final int library_AppCompat_repositoryLink=0x7f120483;

  public static final int library_AppCompat_year=0x7f120484;

  public static final int library_Butterknife_author=0x7f120485;

  public static final int library_Butterknife_classPath=0x7f120486;

  public static final int library_Butterknife_isOpenSource=0x7f120487;

  public static final int library_Butterknife_libraryDescription=0x7f120488;

  public static final int library_Butterknife_libraryName=0x7f120489;

  public static final int library_Butterknife_libraryVersion=0x7f12048a;

  public static final int library_Butterknife_libraryWebsite=0x7f12048b;

  public static final int library_Butterknife_licenseId=0x7f12048c;

  public static final int library_Butterknife_owner=0x7f12048d;

  public static final int library_Butterknife_repositoryLink=0x7f12048e;

  public static final int library_Butterknife_year=0x7f12048f;

  public static final int library_CircleImageView_author=0x7f120490;

  public static final int library_CircleImageView_authorWebsite=0x7f120491;

  public static final int library_CircleImageView_classPath=0x7f120492;

  public static final int library_CircleImageView_isOpenSource=0x7f120493;

  public static final int library_CircleImageView_libraryDescription=0x7f120494;

  public static final int library_CircleImageView_libraryName=0x7f120495;

  public static final int library_CircleImageView_libraryVersion=0x7f120496;

  public static final int library_CircleImageView_libraryWebsite=0x7f120497;

  public static final int library_CircleImageView_licenseId=0x7f120498;

  public static final int library_CircleImageView_repositoryLink=0x7f120499;

  public static final int library_CircularImageView_author=0x7f12049a;

  public static final int library_CircularImageView_authorWebsite=0x7f12049b;

  public static final int library_CircularImageView_classPath=0x7f12049c;

  public static final int library_CircularImageView_isOpenSource=0x7f12049d;

  public static final int library_CircularImageView_libraryDescription=0x7f12049e;

  public static final int library_CircularImageView_libraryName=0x7f12049f;

  public static final int library_CircularImageView_libraryVersion=0x7f1204a0;

  public static final int library_CircularImageView_libraryWebsite=0x7f1204a1;

  public static final int library_CircularImageView_licenseId=0x7f1204a2;

  public static final int library_CircularImageView_repositoryLink=0x7f1204a3;

  public static final int library_ClansFloatingActionButton_author=0x7f1204a4;

  public static final int library_ClansFloatingActionButton_authorWebsite=0x7f1204a5;

  public static final int library_ClansFloatingActionButton_isOpenSource=0x7f1204a6;

  public static final int library_ClansFloatingActionButton_libraryDescription=0x7f1204a7;

  public static final int library_ClansFloatingActionButton_libraryName=0x7f1204a8;

  public static final int library_ClansFloatingActionButton_libraryVersion=0x7f1204a9;

  public static final int library_ClansFloatingActionButton_libraryWebsite=0x7f1204aa;

  public static final int library_ClansFloatingActionButton_licenseId=0x7f1204ab;

  public static final int library_ClansFloatingActionButton_repositoryLink=0x7f1204ac;

  public static final int library_Crashlytics_author=0x7f1204ad;

  public static final int library_Crashlytics_authorWebsite=0x7f1204ae;

  public static final int library_Crashlytics_classPath=0x7f1204af;

  public static final int library_Crashlytics_isOpenSource=0x7f1204b0;

  public static final int library_Crashlytics_libraryDescription=0x7f1204b1;

  public static final int library_Crashlytics_libraryName=0x7f1204b2;

  public static final int library_Crashlytics_libraryWebsite=0x7f1204b3;

  public static final int library_Crashlytics_licenseId=0x7f1204b4;

  public static final int library_Crashlytics_owner=0x7f1204b5;

  public static final int library_Crashlytics_repositoryLink=0x7f1204b6;

  public static final int library_Crashlytics_year=0x7f1204b7;

  public static final int library_Crouton_author=0x7f1204b8;

  public static final int library_Crouton_authorWebsite=0x7f1204b9;

  public static final int library_Crouton_classPath=0x7f1204ba;

  public static final int library_Crouton_isOpenSource=0x7f1204bb;

  public static final int library_Crouton_libraryDescription=0x7f1204bc;

  public static final int library_Crouton_libraryName=0x7f1204bd;

  public static final int library_Crouton_libraryVersion=0x7f1204be;

  public static final int library_Crouton_libraryWebsite=0x7f1204bf;

  public static final int library_Crouton_licenseId=0x7f1204c0;

  public static final int library_Crouton_owner=0x7f1204c1;

  public static final int library_Crouton_repositoryLink=0x7f1204c2;

  public static final int library_Crouton_year=0x7f1204c3;

  /**
   * The same character-code ordering puts Dagger2 ahead of Dagger, because '2' (0x32) is lower
   * than '_' (0x5F). Dagger2 therefore takes 0x7f1204c4 to 0x7f1204ce, and Dagger follows at
   * 0x7f1204cf.
   */
  public static final int library_Dagger2_author=0x7f1204c4;

  public static final int library_Dagger2_classPath=0x7f1204c5;

  public static final int library_Dagger2_isOpenSource=0x7f1204c6;

  public static final int library_Dagger2_libraryDescription=0x7f1204c7;

  public static final int library_Dagger2_libraryName=0x7f1204c8;

  public static final int library_Dagger2_libraryVersion=0x7f1204c9;

  public static final int library_Dagger2_libraryWebsite=0x7f1204ca;

  public static final int library_Dagger2_licenseId=0x7f1204cb;

  public static final int library_Dagger2_owner=0x7f1204cc;

  public static final int library_Dagger2_repositoryLink=0x7f1204cd;

  public static final int library_Dagger2_year=0x7f1204ce;

  /**
   * Dagger and Dagger2 are separate prefixes with separate IDs for every field, so a value meant
   * for one never resolves through the other.
   */
  public static final int library_Dagger_author=0x7f1204cf;

  public static final int library_Dagger_classPath=0x7f1204d0;

  public static final int library_Dagger_isOpenSource=0x7f1204d1;

  public static final int library_Dagger_libraryDescription=0x7f1204d2;

  public static final int library_Dagger_libraryName=0x7f1204d3;

  public static final int library_Dagger_libraryVersion=0x7f1204d4;

  public static final int library_Dagger_libraryWebsite=0x7f1204d5;

  public static final int library_Dagger_licenseId=0x7f1204d6;

  public static final int library_Dagger_owner=0x7f1204d7;

  public static final int library_Dagger_repositoryLink=0x7f1204d8;

  public static final int library_Dagger_year=0x7f1204d9;

  public static final int library_ErrorView_author=0x7f1204da;

  public static final int library_ErrorView_authorWebsite=0x7f1204db;

  public static final int library_ErrorView_classPath=0x7f1204dc;

  public static final int library_ErrorView_isOpenSource=0x7f1204dd;

  public static final int library_ErrorView_libraryDescription=0x7f1204de;

  public static final int library_ErrorView_libraryName=0x7f1204df;

  public static final int library_ErrorView_libraryVersion=0x7f1204e0;

  public static final int library_ErrorView_libraryWebsite=0x7f1204e1;

  public static final int library_ErrorView_licenseId=0x7f1204e2;

  public static final int library_ErrorView_repositoryLink=0x7f1204e3;

  public static final int library_Eventbus_author=0x7f1204e4;

  public static final int library_Eventbus_classPath=0x7f1204e5;

  public static final int library_Eventbus_isOpenSource=0x7f1204e6;

  public static final int library_Eventbus_libraryDescription=0x7f1204e7;

  public static final int library_Eventbus_libraryName=0x7f1204e8;

  public static final int library_Eventbus_libraryVersion=0x7f1204e9;

  public static final int library_Eventbus_libraryWebsite=0x7f1204ea;

  public static final int library_Eventbus_licenseId=0x7f1204eb;

  public static final int library_Eventbus_owner=0x7f1204ec;

  public static final int library_Eventbus_repositoryLink=0x7f1204ed;

  public static final int library_Eventbus_year=0x7f1204ee;

  /**
   * Uppercase letters sort before lowercase ones: 'B' (0x42) is lower than 'a' (0x61). So FButton,
   * at 0x7f1204ef to 0x7f1204fa, comes ahead of Facebook.
   */
  public static final int library_FButton_author=0x7f1204ef;

  public static final int library_FButton_authorWebsite=0x7f1204f0;

  public static final int library_FButton_classPath=0x7f1204f1;

  public static final int library_FButton_isOpenSource=0x7f1204f2;

  public static final int library_FButton_libraryDescription=0x7f1204f3;

  public static final int library_FButton_libraryName=0x7f1204f4;

  public static final int library_FButton_libraryVersion=0x7f1204f5;

  public static final int library_FButton_libraryWebsite=0x7f1204f6;

  public static final int library_FButton_licenseId=0x7f1204f7;

  public static final int library_FButton_owner=0x7f1204f8;

  public static final int library_FButton_repositoryLink=0x7f1204f9;

  public static final int library_FButton_year=0x7f1204fa;

  /**
   * Facebook has no libraryVersion, so its libraryName (0x7f120500) is followed directly by
   * libraryWebsite (0x7f120501).
   */
  public static final int library_Facebook_author=0x7f1204fb;

  public static final int library_Facebook_authorWebsite=0x7f1204fc;

  public static final int library_Facebook_classPath=0x7f1204fd;

  public static final int library_Facebook_isOpenSource=0x7f1204fe;

  public static final int library_Facebook_libraryDescription=0x7f1204ff;

  public static final int library_Facebook_libraryName=0x7f120500;

  public static final int library_Facebook_libraryWebsite=0x7f120501;

  public static final int library_Facebook_licenseId=0x7f120502;

  public static final int library_Facebook_owner=0x7f120503;

  public static final int library_Facebook_repositoryLink=0x7f120504;

  public static final int library_Facebook_year=0x7f120505;

  public static final int library_FloatingActionButton_author=0x7f120506;

  public static final int library_FloatingActionButton_authorWebsite=0x7f120507;

  public static final int library_FloatingActionButton_isOpenSource=0x7f120508;

  public static final int library_FloatingActionButton_libraryDescription=0x7f120509;

  public static final int library_FloatingActionButton_libraryName=0x7f12050a;

  public static final int library_FloatingActionButton_libraryVersion=0x7f12050b;

  public static final int library_FloatingActionButton_libraryWebsite=0x7f12050c;

  public static final int library_FloatingActionButton_licenseId=0x7f12050d;

  public static final int library_FloatingActionButton_repositoryLink=0x7f12050e;

  /**
   * GooglePlayServices is one of the libraries with the full set of eleven fields except
   * classPath: author through year.
   */
  public static final int library_GooglePlayServices_author=0x7f12050f;

  public static final int library_GooglePlayServices_authorWebsite=0x7f120510;

  public static final int library_GooglePlayServices_isOpenSource=0x7f120511;

  public static final int library_GooglePlayServices_libraryDescription=0x7f120512;

  public static final int library_GooglePlayServices_libraryName=0x7f120513;

  public static final int library_GooglePlayServices_libraryVersion=0x7f120514;

  public static final int library_GooglePlayServices_libraryWebsite=0x7f120515;

  public static final int library_GooglePlayServices_licenseId=0x7f120516;

  public static final int library_GooglePlayServices_owner=0x7f120517;

  public static final int library_GooglePlayServices_repositoryLink=0x7f120518;

  public static final int library_GooglePlayServices_year=0x7f120519;

  /**
   * HoloGraphLibrary runs from 0x7f12051a to 0x7f120525, twelve consecutive IDs, one for each of
   * its twelve fields.
   */
  public static final int library_HoloGraphLibrary_author=0x7f12051a;

  public static final int library_HoloGraphLibrary_authorWebsite=0x7f12051b;

  public static final int library_HoloGraphLibrary_classPath=0x7f12051c;

  public static final int library_HoloGraphLibrary_isOpenSource=0x7f12051d;

  public static final int library_HoloGraphLibrary_libraryDescription=0x7f12051e;

  public static final int library_HoloGraphLibrary_libraryName=0x7f12051f;

  public static final int library_HoloGraphLibrary_libraryVersion=0x7f120520;

  public static final int library_HoloGraphLibrary_libraryWebsite=0x7f120521;

  public static final int library_HoloGraphLibrary_licenseId=0x7f120522;

  public static final int library_HoloGraphLibrary_owner=0x7f120523;

  public static final int library_HoloGraphLibrary_repositoryLink=0x7f120524;

  public static final int library_HoloGraphLibrary_year=0x7f120525;

  public static final int library_Icepick_author=0x7f120526;

  public static final int library_Icepick_authorWebsite=0x7f120527;

  public static final int library_Icepick_classPath=0x7f120528;

  public static final int library_Icepick_isOpenSource=0x7f120529;

  public static final int library_Icepick_libraryDescription=0x7f12052a;

  public static final int library_Icepick_libraryName=0x7f12052b;

  public static final int library_Icepick_libraryVersion=0x7f12052c;

  public static final int library_Icepick_libraryWebsite=0x7f12052d;

  public static final int library_Icepick_licenseId=0x7f12052e;

  public static final int library_Icepick_repositoryLink=0x7f12052f;

  /**
   * JavaAesCrypto, Jsoup, LeakCanary and the libraries after them carry classPath but no owner or
   * year. LoganSquare is the exception, having both.
   */
  public static final int library_JavaAesCrypto_author=0x7f120530;

  public static final int library_JavaAesCrypto_authorWebsite=0x7f120531;

  public static final int library_JavaAesCrypto_classPath=0x7f120532;

  public static final int library_JavaAesCrypto_isOpenSource=0x7f120533;

  public static final int library_JavaAesCrypto_libraryDescription=0x7f120534;

  public static final int library_JavaAesCrypto_libraryName=0x7f120535;

  public static final int library_JavaAesCrypto_libraryVersion=0x7f120536;

  public static final int library_JavaAesCrypto_libraryWebsite=0x7f120537;

  public static final int library_JavaAesCrypto_licenseId=0x7f120538;

  public static final int library_JavaAesCrypto_repositoryLink=0x7f120539;

  public static final int library_Jsoup_author=0x7f12053a;

  public static final int library_Jsoup_authorWebsite=0x7f12053b;

  public static final int library_Jsoup_classPath=0x7f12053c;

  public static final int library_Jsoup_isOpenSource=0x7f12053d;

  public static final int library_Jsoup_libraryDescription=0x7f12053e;

  public static final int library_Jsoup_libraryName=0x7f12053f;

  public static final int library_Jsoup_libraryVersion=0x7f120540;

  public static final int library_Jsoup_libraryWebsite=0x7f120541;

  public static final int library_Jsoup_licenseId=0x7f120542;

  public static final int library_Jsoup_repositoryLink=0x7f120543;

  public static final int library_LeakCanary_author=0x7f120544;

  public static final int library_LeakCanary_authorWebsite=0x7f120545;

  public static final int library_LeakCanary_classPath=0x7f120546;

  public static final int library_LeakCanary_isOpenSource=0x7f120547;

  public static final int library_LeakCanary_libraryDescription=0x7f120548;

  public static final int library_LeakCanary_libraryName=0x7f120549;

  public static final int library_LeakCanary_libraryVersion=0x7f12054a;

  public static final int library_LeakCanary_libraryWebsite=0x7f12054b;

  public static final int library_LeakCanary_licenseId=0x7f12054c;

  public static final int library_LeakCanary_repositoryLink=0x7f12054d;

  public static final int library_LoganSquare_author=0x7f12054e;

  public static final int library_LoganSquare_authorWebsite=0x7f12054f;

  public static final int library_LoganSquare_classPath=0x7f120550;

  public static final int library_LoganSquare_isOpenSource=0x7f120551;

  public static final int library_LoganSquare_libraryDescription=0x7f120552;

  public static final int library_LoganSquare_libraryName=0x7f120553;

  public static final int library_LoganSquare_libraryVersion=0x7f120554;

  public static final int library_LoganSquare_libraryWebsite=0x7f120555;

  public static final int library_LoganSquare_licenseId=0x7f120556;

  public static final int library_LoganSquare_owner=0x7f120557;

  public static final int library_LoganSquare_repositoryLink=0x7f120558;

  public static final int library_LoganSquare_year=0x7f120559;

  public static final int library_MarkView_author=0x7f12055a;

  public static final int library_MarkView_authorWebsite=0x7f12055b;

  public static final int library_MarkView_classPath=0x7f12055c;

  public static final int library_MarkView_isOpenSource=0x7f12055d;

  public static final int library_MarkView_libraryDescription=0x7f12055e;

  public static final int library_MarkView_libraryName=0x7f12055f;

  public static final int library_MarkView_libraryVersion=0x7f120560;

  public static final int library_MarkView_libraryWebsite=0x7f120561;

  public static final int library_MarkView_licenseId=0x7f120562;

  public static final int library_MarkView_repositoryLink=0x7f120563;

  public static final int library_MaterialRangeBar_author=0x7f120564;

  public static final int library_MaterialRangeBar_authorWebsite=0x7f120565;

  public static final int library_MaterialRangeBar_classPath=0x7f120566;

  public static final int library_MaterialRangeBar_isOpenSource=0x7f120567;

  public static final int library_MaterialRangeBar_libraryDescription=0x7f120568;

  public static final int library_MaterialRangeBar_libraryName=0x7f120569;

  public static final int library_MaterialRangeBar_libraryVersion=0x7f12056a;

  public static final int library_MaterialRangeBar_libraryWebsite=0x7f12056b;

  public static final int library_MaterialRangeBar_licenseId=0x7f12056c;

  public static final int library_MaterialRangeBar_repositoryLink=0x7f12056d;

  public static final int library_MaterialishProgress_author=0x7f12056e;

  public static final int library_MaterialishProgress_authorWebsite=0x7f12056f;

  public static final int library_MaterialishProgress_classPath=0x7f120570;

  public static final int library_MaterialishProgress_isOpenSource=0x7f120571;

  public static final int library_MaterialishProgress_libraryDescription=0x7f120572;

  public static final int library_MaterialishProgress_libraryName=0x7f120573;

  public static final int library_MaterialishProgress_libraryVersion=0x7f120574;

  public static final int library_MaterialishProgress_libraryWebsite=0x7f120575;

  public static final int library_MaterialishProgress_licenseId=0x7f120576;

  public static final int library_MaterialishProgress_repositoryLink=0x7f120577;

  public static final int library_NanoTasks_author=0x7f120578;

  public static final int library_NanoTasks_authorWebsite=0x7f120579;

  public static final int library_NanoTasks_classPath=0x7f12057a;

  public static final int library_NanoTasks_isOpenSource=0x7f12057b;

  public static final int library_NanoTasks_libraryDescription=0x7f12057c;

  public static final int library_NanoTasks_libraryName=0x7f12057d;

  public static final int library_NanoTasks_libraryVersion=0x7f12057e;

  public static final int library_NanoTasks_libraryWebsite=0x7f12057f;

  public static final int library_NanoTasks_licenseId=0x7f120580;

  public static final int library_NanoTasks_repositoryLink=0x7f120581;

  public static final int library_NineOldAndroids_author=0x7f120582;

  public static final int library_NineOldAndroids_authorWebsite=0x7f120583;

  public static final int library_NineOldAndroids_classPath=0x7f120584;

  public static final int library_NineOldAndroids_isOpenSource=0x7f120585;

  public static final int library_NineOldAndroids_libraryDescription=0x7f120586;

  /**
   * This is the highest ID in the class, 0x7f120587. Counting from 0x7f120449 gives 0x587 − 0x449
   * + 1 = 319 constants in one unbroken run. NineOldAndroids ends here at libraryName, with no
   * libraryVersion, libraryWebsite, licenseId or repositoryLink field in this class.
   */
  public static final int library_NineOldAndroids_libraryName=0x7f120587;
}
