package tv.subs.android;

/**
 * Integer ids for the string resources, one per field. Each field is a static final int set to a
 * literal, so it is a compile-time constant that javac copies into every class that reads it. A
 * class compiled against older values keeps those old numbers until it is rebuilt. The ids rise by
 * exactly one per field, in the sort order of the field names, so adding a key moves every id that
 * sorts after it.
 */
public final class R$string extends Object {

	/**
	 * Each library gets a block of keys named library_<library>_<key>. The key sets differ between
	 * libraries, so code that builds a field name from a library and a key cannot assume that
	 * every combination exists.
	 */
	public static final int library_ldialogs_libraryWebsite = 2131888466;
	public static final int library_ldialogs_licenseId = 2131888467;
	public static final int library_ldialogs_repositoryLink = 2131888468;
	/**
	 * This block has nine keys and no classPath: 2131888469 through 2131888477 is 9 ids. A lookup
	 * for library_libphonenumber_classPath finds no field.
	 */
	public static final int library_libphonenumber_author = 2131888469;
	public static final int library_libphonenumber_authorWebsite = 2131888470;
	public static final int library_libphonenumber_isOpenSource = 2131888471;
	public static final int library_libphonenumber_libraryDescription = 2131888472;
	public static final int library_libphonenumber_libraryName = 2131888473;
	public static final int library_libphonenumber_libraryVersion = 2131888474;
	public static final int library_libphonenumber_libraryWebsite = 2131888475;
	public static final int library_libphonenumber_licenseId = 2131888476;
	public static final int library_libphonenumber_repositoryLink = 2131888477;
	/**
	 * classPath sorts between authorWebsite and isOpenSource because uppercase 'P' orders before
	 * lowercase letters. For the same reason authorWebsite follows author and comes before
	 * classPath.
	 */
	public static final int library_magisterjava_author = 2131888478;
	public static final int library_magisterjava_authorWebsite = 2131888479;
	public static final int library_magisterjava_classPath = 2131888480;
	public static final int library_magisterjava_isOpenSource = 2131888481;
	public static final int library_magisterjava_libraryDescription = 2131888482;
	public static final int library_magisterjava_libraryName = 2131888483;
	public static final int library_magisterjava_libraryVersion = 2131888484;
	public static final int library_magisterjava_licenseId = 2131888485;
	public static final int library_magisterjava_repositoryLink = 2131888486;
	/**
	 * The library part of this name contains underscores. Splitting the field name at every
	 * underscore gives six parts here (library, material, tap, target, prompt, author), not three.
	 * Take the key from the last part, not from a fixed position.
	 */
	public static final int library_material_tap_target_prompt_author = 2131888487;
	public static final int library_material_tap_target_prompt_authorWebsite = 2131888488;
	public static final int library_material_tap_target_prompt_classPath = 2131888489;
	public static final int library_material_tap_target_prompt_isOpenSource = 2131888490;
	public static final int library_material_tap_target_prompt_libraryDescription = 2131888491;
	public static final int library_material_tap_target_prompt_libraryName = 2131888492;
	public static final int library_material_tap_target_prompt_libraryVersion = 2131888493;
	public static final int library_material_tap_target_prompt_libraryWebsite = 2131888494;
	public static final int library_material_tap_target_prompt_licenseId = 2131888495;
	public static final int library_material_tap_target_prompt_repositoryLink = 2131888496;
	/**
	 * This block has twelve keys, 2131888497 through 2131888508, because it adds owner and year.
	 * Only materialaboutlibrary, materialdialogs, materialmenu and reactivenetwork carry these two
	 * keys.
	 */
	public static final int library_materialaboutlibrary_author = 2131888497;
	public static final int library_materialaboutlibrary_authorWebsite = 2131888498;
	public static final int library_materialaboutlibrary_classPath = 2131888499;
	public static final int library_materialaboutlibrary_isOpenSource = 2131888500;
	public static final int library_materialaboutlibrary_libraryDescription = 2131888501;
	public static final int library_materialaboutlibrary_libraryName = 2131888502;
	public static final int library_materialaboutlibrary_libraryVersion = 2131888503;
	public static final int library_materialaboutlibrary_libraryWebsite = 2131888504;
	public static final int library_materialaboutlibrary_licenseId = 2131888505;
	/**
	 * owner falls between licenseId and repositoryLink in name order, so it takes the id between
	 * them: 2131888505 + 1 = 2131888506.
	 */
	public static final int library_materialaboutlibrary_owner = 2131888506;
	public static final int library_materialaboutlibrary_repositoryLink = 2131888507;
	/**
	 * year sorts after repositoryLink, so it is the last id in this block.
	 */
	public static final int library_materialaboutlibrary_year = 2131888508;
	/**
	 * Like libphonenumber, this block has no classPath. It runs from 2131888509 to 2131888517,
	 * which is nine ids.
	 */
	public static final int library_materialdesigndimens_author = 2131888509;
	public static final int library_materialdesigndimens_authorWebsite = 2131888510;
	public static final int library_materialdesigndimens_isOpenSource = 2131888511;
	public static final int library_materialdesigndimens_libraryDescription = 2131888512;
	public static final int library_materialdesigndimens_libraryName = 2131888513;
	public static final int library_materialdesigndimens_libraryVersion = 2131888514;
	public static final int library_materialdesigndimens_libraryWebsite = 2131888515;
	public static final int library_materialdesigndimens_licenseId = 2131888516;
	public static final int library_materialdesigndimens_repositoryLink = 2131888517;
	/**
	 * One of the twelve-key blocks, with owner at 2131888527 and year at 2131888529. It spans
	 * 2131888518 through 2131888529.
	 */
	public static final int library_materialdialogs_author = 2131888518;
	public static final int library_materialdialogs_authorWebsite = 2131888519;
	public static final int library_materialdialogs_classPath = 2131888520;
	public static final int library_materialdialogs_isOpenSource = 2131888521;
	public static final int library_materialdialogs_libraryDescription = 2131888522;
	public static final int library_materialdialogs_libraryName = 2131888523;
	public static final int library_materialdialogs_libraryVersion = 2131888524;
	public static final int library_materialdialogs_libraryWebsite = 2131888525;
	public static final int library_materialdialogs_licenseId = 2131888526;
	public static final int library_materialdialogs_owner = 2131888527;
	public static final int library_materialdialogs_repositoryLink = 2131888528;
	public static final int library_materialdialogs_year = 2131888529;
	public static final int library_materialedittext_author = 2131888530;
	public static final int library_materialedittext_authorWebsite = 2131888531;
	public static final int library_materialedittext_classPath = 2131888532;
	public static final int library_materialedittext_isOpenSource = 2131888533;
	public static final int library_materialedittext_libraryDescription = 2131888534;
	public static final int library_materialedittext_libraryName = 2131888535;
	public static final int library_materialedittext_libraryVersion = 2131888536;
	public static final int library_materialedittext_libraryWebsite = 2131888537;
	public static final int library_materialedittext_licenseId = 2131888538;
	public static final int library_materialedittext_repositoryLink = 2131888539;
	public static final int library_materialicons_author = 2131888540;
	public static final int library_materialicons_authorWebsite = 2131888541;
	public static final int library_materialicons_classPath = 2131888542;
	public static final int library_materialicons_isOpenSource = 2131888543;
	public static final int library_materialicons_libraryDescription = 2131888544;
	public static final int library_materialicons_libraryName = 2131888545;
	public static final int library_materialicons_libraryVersion = 2131888546;
	public static final int library_materialicons_libraryWebsite = 2131888547;
	public static final int library_materialicons_licenseId = 2131888548;
	public static final int library_materialicons_repositoryLink = 2131888549;
	/**
	 * Twelve-key block with owner and year, 2131888550 through 2131888561.
	 */
	public static final int library_materialmenu_author = 2131888550;
	public static final int library_materialmenu_authorWebsite = 2131888551;
	public static final int library_materialmenu_classPath = 2131888552;
	public static final int library_materialmenu_isOpenSource = 2131888553;
	public static final int library_materialmenu_libraryDescription = 2131888554;
	public static final int library_materialmenu_libraryName = 2131888555;
	public static final int library_materialmenu_libraryVersion = 2131888556;
	public static final int library_materialmenu_libraryWebsite = 2131888557;
	public static final int library_materialmenu_licenseId = 2131888558;
	public static final int library_materialmenu_owner = 2131888559;
	public static final int library_materialmenu_repositoryLink = 2131888560;
	public static final int library_materialmenu_year = 2131888561;
	public static final int library_mixpanelandroid_author = 2131888562;
	public static final int library_mixpanelandroid_authorWebsite = 2131888563;
	public static final int library_mixpanelandroid_classPath = 2131888564;
	public static final int library_mixpanelandroid_isOpenSource = 2131888565;
	public static final int library_mixpanelandroid_libraryDescription = 2131888566;
	public static final int library_mixpanelandroid_libraryName = 2131888567;
	public static final int library_mixpanelandroid_libraryVersion = 2131888568;
	public static final int library_mixpanelandroid_libraryWebsite = 2131888569;
	public static final int library_mixpanelandroid_licenseId = 2131888570;
	public static final int library_mixpanelandroid_repositoryLink = 2131888571;
	public static final int library_moshi_author = 2131888572;
	public static final int library_moshi_authorWebsite = 2131888573;
	public static final int library_moshi_classPath = 2131888574;
	public static final int library_moshi_isOpenSource = 2131888575;
	public static final int library_moshi_libraryDescription = 2131888576;
	public static final int library_moshi_libraryName = 2131888577;
	public static final int library_moshi_libraryVersion = 2131888578;
	public static final int library_moshi_libraryWebsite = 2131888579;
	public static final int library_moshi_licenseId = 2131888580;
	public static final int library_moshi_repositoryLink = 2131888581;
	public static final int library_mpandroidchart_author = 2131888582;
	public static final int library_mpandroidchart_authorWebsite = 2131888583;
	public static final int library_mpandroidchart_classPath = 2131888584;
	public static final int library_mpandroidchart_isOpenSource = 2131888585;
	public static final int library_mpandroidchart_libraryDescription = 2131888586;
	public static final int library_mpandroidchart_libraryName = 2131888587;
	public static final int library_mpandroidchart_libraryVersion = 2131888588;
	public static final int library_mpandroidchart_libraryWebsite = 2131888589;
	public static final int library_mpandroidchart_licenseId = 2131888590;
	public static final int library_mpandroidchart_repositoryLink = 2131888591;
	public static final int library_observablescrollview_author = 2131888592;
	public static final int library_observablescrollview_authorWebsite = 2131888593;
	public static final int library_observablescrollview_classPath = 2131888594;
	public static final int library_observablescrollview_isOpenSource = 2131888595;
	public static final int library_observablescrollview_libraryDescription = 2131888596;
	public static final int library_observablescrollview_libraryName = 2131888597;
	public static final int library_observablescrollview_libraryVersion = 2131888598;
	public static final int library_observablescrollview_libraryWebsite = 2131888599;
	public static final int library_observablescrollview_licenseId = 2131888600;
	public static final int library_observablescrollview_repositoryLink = 2131888601;
	public static final int library_okio_author = 2131888602;
	public static final int library_okio_authorWebsite = 2131888603;
	public static final int library_okio_classPath = 2131888604;
	public static final int library_okio_isOpenSource = 2131888605;
	public static final int library_okio_libraryDescription = 2131888606;
	public static final int library_okio_libraryName = 2131888607;
	public static final int library_okio_libraryVersion = 2131888608;
	public static final int library_okio_libraryWebsite = 2131888609;
	public static final int library_okio_licenseId = 2131888610;
	public static final int library_okio_repositoryLink = 2131888611;
	public static final int library_ollie_author = 2131888612;
	public static final int library_ollie_authorWebsite = 2131888613;
	public static final int library_ollie_classPath = 2131888614;
	public static final int library_ollie_isOpenSource = 2131888615;
	public static final int library_ollie_libraryDescription = 2131888616;
	public static final int library_ollie_libraryName = 2131888617;
	public static final int library_ollie_libraryVersion = 2131888618;
	public static final int library_ollie_libraryWebsite = 2131888619;
	public static final int library_ollie_licenseId = 2131888620;
	public static final int library_ollie_repositoryLink = 2131888621;
	public static final int library_parallaxscroll_author = 2131888622;
	public static final int library_parallaxscroll_authorWebsite = 2131888623;
	public static final int library_parallaxscroll_classPath = 2131888624;
	public static final int library_parallaxscroll_isOpenSource = 2131888625;
	public static final int library_parallaxscroll_libraryDescription = 2131888626;
	public static final int library_parallaxscroll_libraryName = 2131888627;
	public static final int library_parallaxscroll_libraryVersion = 2131888628;
	public static final int library_parallaxscroll_libraryWebsite = 2131888629;
	public static final int library_parallaxscroll_licenseId = 2131888630;
	public static final int library_parallaxscroll_repositoryLink = 2131888631;
	/**
	 * This block has no licenseId field, so it holds nine ids, 2131888632 through 2131888640. Any
	 * code that reads a licenseId for every library needs its own handling for paymill.
	 */
	public static final int library_paymill_author = 2131888632;
	public static final int library_paymill_authorWebsite = 2131888633;
	public static final int library_paymill_classPath = 2131888634;
	public static final int library_paymill_isOpenSource = 2131888635;
	public static final int library_paymill_libraryDescription = 2131888636;
	public static final int library_paymill_libraryName = 2131888637;
	public static final int library_paymill_libraryVersion = 2131888638;
	public static final int library_paymill_libraryWebsite = 2131888639;
	/**
	 * repositoryLink comes directly after libraryWebsite here, at 2131888639 + 1 = 2131888640,
	 * because there is no licenseId between them.
	 */
	public static final int library_paymill_repositoryLink = 2131888640;
	public static final int library_permissionsdispatcher_author = 2131888641;
	public static final int library_permissionsdispatcher_authorWebsite = 2131888642;
	public static final int library_permissionsdispatcher_classPath = 2131888643;
	public static final int library_permissionsdispatcher_isOpenSource = 2131888644;
	public static final int library_permissionsdispatcher_libraryDescription = 2131888645;
	public static final int library_permissionsdispatcher_libraryName = 2131888646;
	public static final int library_permissionsdispatcher_libraryVersion = 2131888647;
	public static final int library_permissionsdispatcher_libraryWebsite = 2131888648;
	public static final int library_permissionsdispatcher_licenseId = 2131888649;
	public static final int library_permissionsdispatcher_repositoryLink = 2131888650;
	public static final int library_photoview_author = 2131888651;
	public static final int library_photoview_authorWebsite = 2131888652;
	public static final int library_photoview_classPath = 2131888653;
	public static final int library_photoview_isOpenSource = 2131888654;
	public static final int library_photoview_libraryDescription = 2131888655;
	public static final int library_photoview_libraryName = 2131888656;
	public static final int library_photoview_libraryVersion = 2131888657;
	public static final int library_photoview_libraryWebsite = 2131888658;
	public static final int library_photoview_licenseId = 2131888659;
	public static final int library_photoview_repositoryLink = 2131888660;
	public static final int library_priorityjobqueue_author = 2131888661;
	public static final int library_priorityjobqueue_authorWebsite = 2131888662;
	public static final int library_priorityjobqueue_classPath = 2131888663;
	public static final int library_priorityjobqueue_isOpenSource = 2131888664;
	public static final int library_priorityjobqueue_libraryDescription = 2131888665;
	public static final int library_priorityjobqueue_libraryName = 2131888666;
	public static final int library_priorityjobqueue_libraryVersion = 2131888667;
	public static final int library_priorityjobqueue_libraryWebsite = 2131888668;
	public static final int library_priorityjobqueue_licenseId = 2131888669;
	public static final int library_priorityjobqueue_repositoryLink = 2131888670;
	public static final int library_qcircledesigntemplate_author = 2131888671;
	public static final int library_qcircledesigntemplate_authorWebsite = 2131888672;
	public static final int library_qcircledesigntemplate_classPath = 2131888673;
	public static final int library_qcircledesigntemplate_isOpenSource = 2131888674;
	public static final int library_qcircledesigntemplate_libraryDescription = 2131888675;
	public static final int library_qcircledesigntemplate_libraryName = 2131888676;
	public static final int library_qcircledesigntemplate_libraryVersion = 2131888677;
	public static final int library_qcircledesigntemplate_libraryWebsite = 2131888678;
	public static final int library_qcircledesigntemplate_licenseId = 2131888679;
	public static final int library_qcircledesigntemplate_repositoryLink = 2131888680;
	/**
	 * This block has no classPath and no repositoryLink. It holds eight ids, 2131888681 through
	 * 2131888688. A lookup of either missing key finds no field.
	 */
	public static final int library_qslide_author = 2131888681;
	public static final int library_qslide_authorWebsite = 2131888682;
	public static final int library_qslide_isOpenSource = 2131888683;
	public static final int library_qslide_libraryDescription = 2131888684;
	public static final int library_qslide_libraryName = 2131888685;
	public static final int library_qslide_libraryVersion = 2131888686;
	public static final int library_qslide_libraryWebsite = 2131888687;
	public static final int library_qslide_licenseId = 2131888688;
	/**
	 * Twelve-key block with owner at 2131888698 and year at 2131888700.
	 */
	public static final int library_reactivenetwork_author = 2131888689;
	public static final int library_reactivenetwork_authorWebsite = 2131888690;
	public static final int library_reactivenetwork_classPath = 2131888691;
	public static final int library_reactivenetwork_isOpenSource = 2131888692;
	public static final int library_reactivenetwork_libraryDescription = 2131888693;
	public static final int library_reactivenetwork_libraryName = 2131888694;
	public static final int library_reactivenetwork_libraryVersion = 2131888695;
	public static final int library_reactivenetwork_libraryWebsite = 2131888696;
	public static final int library_reactivenetwork_licenseId = 2131888697;
	public static final int library_reactivenetwork_owner = 2131888698;
	public static final int library_reactivenetwork_repositoryLink = 2131888699;
	public static final int library_reactivenetwork_year = 2131888700;
	public static final int library_rebound_author = 2131888701;
	public static final int library_rebound_authorWebsite = 2131888702;
	public static final int library_rebound_classPath = 2131888703;
	public static final int library_rebound_isOpenSource = 2131888704;
	public static final int library_rebound_libraryDescription = 2131888705;
	public static final int library_rebound_libraryName = 2131888706;
	public static final int library_rebound_libraryVersion = 2131888707;
	public static final int library_rebound_libraryWebsite = 2131888708;
	public static final int library_rebound_licenseId = 2131888709;
	public static final int library_rebound_repositoryLink = 2131888710;
	/**
	 * The library part contains an underscore. Splitting the field name at every underscore gives
	 * four parts here (library, recyclerview, v7, key), not three.
	 */
	public static final int library_recyclerview_v7_author = 2131888711;
	public static final int library_recyclerview_v7_authorWebsite = 2131888712;
	public static final int library_recyclerview_v7_classPath = 2131888713;
	public static final int library_recyclerview_v7_isOpenSource = 2131888714;
	public static final int library_recyclerview_v7_libraryDescription = 2131888715;
	public static final int library_recyclerview_v7_libraryName = 2131888716;
	public static final int library_recyclerview_v7_libraryVersion = 2131888717;
	public static final int library_recyclerview_v7_libraryWebsite = 2131888718;
	public static final int library_recyclerview_v7_licenseId = 2131888719;
	public static final int library_recyclerview_v7_repositoryLink = 2131888720;
	public static final int library_recyclerviewanimators_author = 2131888721;
	public static final int library_recyclerviewanimators_authorWebsite = 2131888722;
	public static final int library_recyclerviewanimators_classPath = 2131888723;
	public static final int library_recyclerviewanimators_isOpenSource = 2131888724;
	public static final int library_recyclerviewanimators_libraryDescription = 2131888725;
	public static final int library_recyclerviewanimators_libraryName = 2131888726;
	public static final int library_recyclerviewanimators_libraryVersion = 2131888727;
	public static final int library_recyclerviewanimators_libraryWebsite = 2131888728;
	public static final int library_recyclerviewanimators_licenseId = 2131888729;
	public static final int library_recyclerviewanimators_repositoryLink = 2131888730;
	public static final int library_retrolambda_author = 2131888731;
	public static final int library_retrolambda_authorWebsite = 2131888732;
	public static final int library_retrolambda_classPath = 2131888733;
	public static final int library_retrolambda_isOpenSource = 2131888734;
	public static final int library_retrolambda_libraryDescription = 2131888735;
	public static final int library_retrolambda_libraryName = 2131888736;
	public static final int library_retrolambda_libraryVersion = 2131888737;
	public static final int library_retrolambda_libraryWebsite = 2131888738;
	public static final int library_retrolambda_licenseId = 2131888739;
	public static final int library_retrolambda_repositoryLink = 2131888740;
	public static final int library_robotocalendarview_author = 2131888741;
	public static final int library_robotocalendarview_authorWebsite = 2131888742;
	public static final int library_robotocalendarview_classPath = 2131888743;
	public static final int library_robotocalendarview_isOpenSource = 2131888744;
	public static final int library_robotocalendarview_libraryDescription = 2131888745;
	public static final int library_robotocalendarview_libraryName = 2131888746;
	public static final int library_robotocalendarview_libraryVersion = 2131888747;
	public static final int library_robotocalendarview_libraryWebsite = 2131888748;
	public static final int library_robotocalendarview_licenseId = 2131888749;
	public static final int library_robotocalendarview_repositoryLink = 2131888750;
	/**
	 * This block sorts before rxandroid because uppercase 'J' orders before lowercase 'a'. A
	 * case-insensitive sort would put it after rxandroid. It has no classPath, so it holds nine
	 * ids, 2131888751 through 2131888759.
	 */
	public static final int library_rxJavaAndroid_author = 2131888751;
	public static final int library_rxJavaAndroid_authorWebsite = 2131888752;
	public static final int library_rxJavaAndroid_isOpenSource = 2131888753;
	public static final int library_rxJavaAndroid_libraryDescription = 2131888754;
	public static final int library_rxJavaAndroid_libraryName = 2131888755;
	public static final int library_rxJavaAndroid_libraryVersion = 2131888756;
	public static final int library_rxJavaAndroid_libraryWebsite = 2131888757;
	public static final int library_rxJavaAndroid_licenseId = 2131888758;
	public static final int library_rxJavaAndroid_repositoryLink = 2131888759;
	/**
	 * rxandroid and rxJavaAndroid are separate blocks with separate ids; the two names differ by
	 * more than letter case. rxandroid has all ten keys, 2131888760 through 2131888769.
	 */
	public static final int library_rxandroid_author = 2131888760;
	public static final int library_rxandroid_authorWebsite = 2131888761;
	public static final int library_rxandroid_classPath = 2131888762;
	public static final int library_rxandroid_isOpenSource = 2131888763;
	public static final int library_rxandroid_libraryDescription = 2131888764;
	public static final int library_rxandroid_libraryName = 2131888765;
	public static final int library_rxandroid_libraryVersion = 2131888766;
	public static final int library_rxandroid_libraryWebsite = 2131888767;
	public static final int library_rxandroid_licenseId = 2131888768;
	public static final int library_rxandroid_repositoryLink = 2131888769;
	/**
	 * Ten-key block, 2131888770 through 2131888779. Its ids start right after the last rxandroid
	 * id.
	 */
	public static final int library_rxjava_author = 2131888770;
	public static final int library_rxjava_authorWebsite = 2131888771;
	public static final int library_rxjava_classPath = 2131888772;
	public static final int library_rxjava_isOpenSource = 2131888773;
	public static final int library_rxjava_libraryDescription = 2131888774;
	public static final int library_rxjava_libraryName = 2131888775;
	public static final int library_rxjava_libraryVersion = 2131888776;
	public static final int library_rxjava_libraryWebsite = 2131888777;
	public static final int library_rxjava_licenseId = 2131888778;
	public static final int library_rxjava_repositoryLink = 2131888779;
	/**
	 * Fields in this block are listed up to libraryWebsite, at 2131888787. Its ids still follow
	 * the same one-per-name order as the rest of the class.
	 */
	public static final int library_rxlifecycle_author = 2131888780;
	public static final int library_rxlifecycle_authorWebsite = 2131888781;
	public static final int library_rxlifecycle_classPath = 2131888782;
	public static final int library_rxlifecycle_isOpenSource = 2131888783;
	public static final int library_rxlifecycle_libraryDescription = 2131888784;
	public static final int library_rxlifecycle_libraryName = 2131888785;
	public static final int library_rxlifecycle_libraryVersion = 2131888786;
	public static final int library_rxlifecycle_libraryWebsite = 2131888787;

}
