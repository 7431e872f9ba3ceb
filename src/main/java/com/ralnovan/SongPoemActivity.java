/*
 * Plays one prayer recording and shows its title and lyrics, picked by an index from the launching
 * intent that selects the same slot in three parallel static tables. The player is created during
 * setup but starts and pauses only when the play button is tapped. While it plays, a Handler loop
 * runs every 100 ms to move the seek bar and rewrite the elapsed time, and the loop ends by itself
 * once the player is no longer playing. Seek-bar touches seek the player, and finishing playback
 * resets the button icon. Banner, interstitial and StartApp ads are set up alongside, and
 * onDestroy releases the player and removes the pending update.
 */
package com.ralnovan;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.util.Locale;

public class SongPoemActivity extends Activity {

	/**
	 * Created and loaded in onCreate; it appears only when displayInterstitial is called after
	 * loading has finished.
	 */
	private InterstitialAd interstitial;

	/**
	 * Banner view from the layout, set up and loaded by prepareAds.
	 */
	AdView mAdView;
	TextView title, song, starttime, endtime;
	/**
	 * Index into heading, lyrics and playlist, read once from the intent extras in onCreate.
	 */
	int position;
	ImageView play;
	/**
	 * After the first tap its max is the track duration in milliseconds, so progress,
	 * getCurrentPosition and seekTo all share one unit.
	 */
	SeekBar seekbar;

	/**
	 * Created in onCreate and released and set to null in onDestroy; every listener and the update
	 * loop read it without a null check, so none may run after onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Refreshed from getDuration on every tap of the play button, not only the first.
	 */
	private int mediaFileLengthInMilliseconds;

	/**
	 * Created with the activity on the main thread, so posted updates run on the UI thread and can
	 * touch the views directly.
	 */
	private final Handler handler = new Handler();

	/**
	 * Built with this activity while the activity is being constructed, then given the resume,
	 * pause and back-press callbacks below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Ten titles, one per lyrics and playlist entry; onCreate shows the entry at position as the
	 * screen heading.
	 */
	public static String[] heading = { "Doa Masa Paskah", "Doa Masa PraPaskah", "Kidung Maria", "Kidung Simeon", "Kidung Zakharia", "Malaikat Tuhan", "Mohon Tujuh Karunia Roh Kudus", "Novena Roh Kudus", "Syukur Atas Pengampunan", "Ratu Surga" };

	/**
	 * Index i here must match heading[i] and playlist[i]. Each entry is HTML whose line breaks are
	 * <br> tags.
	 */
	public static String[] lyrics = {
			
			"Doa Masa Paskah<br><br><br><br><br>Allah Bapa yang mahabaik, kami bersyukur kepada-Mu karena Yesus Kristus telah bangkit dari Kubur. Dengan kebangkitan-Nya Kau tumbuhkan semangat dan harapan baru dalam hati kami; umat baru Kau ciptakan, dan pintu surga Kau buka bagi kami. Melalui kebagkitan-Nya kuasa dosa Kau hancurkan, kami Kau damaikan dengan Dikau dan sesama, dan alam semesta yang porak poranda Kau pugar kembali.<br><br>Dengan kenaikan-Nya Ia merintis jalan kesurga bagi kami, dan menyediakan tempat bagi kami. Semoga karena rahmat kebangkitan-Nya kami menjadi manusia baru, yang penuh harapan, yang gigih melawan dosa dan kejahatan, yang setia mengikuti kehendak-MU, dan tak gentar akan derita salib. Demi Yesus Kristus, pengantara Kami, kini dan sepanjang masa. Amin",
			
			"Doa Masa PraPaskah<br><br><br><br><br>Allah Bapa yang maha baik, kami bersyukur kepada-Mu atas Masa Prapaskah yang Kau anugerahkan kepada kami. Lewat Masa Prapaskah ini Engkau menginginkan kami untuk menyadari segala kebaikan-Mu. Selama Masa Prapaskah ini Engkau melimpahkan rahmat untuk menyegarkan iman kami.<br><br>Engkau mengajak kami untuk bertobat, menyesali kekurangan dan dosa-dosa kami. Engkau mendorong kami melepaskan diri dari belenggu nafsu yang menyesatkan. Engkau mengajar kami untuk hidup sederhana, mensyukuri segala anugerah-Mu, dan membantu orang-orang yang menderita. Karena selama Masa Prapaskah ini Engkau membimbing para calon baptis yang akan bersatu dengan kami melalui Sakramen Baptis. Dan sambil mendampingi mereka, kamipun Kau ajak menyegarkan rahmat Baptisan yang pernah kami terima dari-Mu.<br><br>Semoga karena rahmat-MU yang Kau limpahkah selama Masa Prapaskah ini kami semakin Suci, semakin bersatu sebagai umat kesayangan-MU, dan berani meneladan Yesus Putra-MU, yang rela menderita sengsara, wafat dan bangkit untuk menyelamatkan kami. Sebab Dialah Tuhan, pengantara kami, kini dan sepanjang masa. Amin.",
			
			"Kidung Maria<br><br><br><br><br>Aku mengagungkan Tuhan<br><br>hatiku bersukaria karena Allah penyelamatku.<br><br> <br><br> Sebab Ia memperhatikan daku,<br><br>hamba-Nya yang hina ini.<br><br> <br><br>Mulai sekarang aku disebut yang bahagia,<br><br>oleh sekalian bangsa.<br><br> <br><br>Sebab perbuatan besar dikerjakan bagiku oleh Yang Mahakuasa,<br><br>kuduslah nama-Nya.<br><br> <br><br>Kasih sayang-Nya turun-temurun.<br><br>kepada orang yang takwa.<br><br> <br><br>Perkasalah perbuatan tangan-Nya,<br><br>dicerai-beraikan-Nya orang yang angkuh hatinya.<br><br> <br><br>Orang yang berkuasa diturunkan-Nya dari takhta,<br><br>yang hina dina diangkat-Nya.<br><br> <br><br>Orang lapar dikenyangkan-Nya dengan kebaikan,<br><br>orang kaya diusir-Nya pergi dengan tangan kosong.<br><br> <br><br>Menurut janji-Nya kepada leluhur kita,<br><br>Allah telah menolong Israel hamba-Nya.<br><br> <br><br>Demi kasih sayang-Nya kepada Abraham serta keturunannya,<br><br>untuk selama-lamanya.<br><br> <br><br>Kemuliaan ...",
			
			"Kidung Simeon<br><br><br>Sekarang, Tuhan, perkenankanlah hamba-Mu berpulang.dalam damai sejahtera menurut sabda-Mu.Sebab aku telah melihat keselamatan-Mu.yang Kau sediakan di hadapan segala bangsa;Cahaya untuk menerangi para bangsa,dan kemuliaan bagi umat-Mu Israel.Kemuliaan\u2026",
			
			"Kidung Zakharia<br><br><br><br>Terpujilah Tuhan, Allah Israel,<br><br>sebab Ia mengunjungi dan membebaskan umat-Nya.<br><br> <br><br>Ia mengangkat bagi kita seorang Penyelamat yang gagah perkasa.<br><br> putra Daud hamba-Nya,<br><br> <br><br>Seperti dijanjikan-Nya dari sedia kala,<br><br>dengan pengantaraan para nabi-Nya yang kudus.<br><br> <br><br>Untuk menyelamatkan kita dari musuh-musuh kita,<br><br>dan dari tangan semua lawan yang membenci kita;<br><br> <br><br>Untuk menunjukkan rahmat-Nya kepada leluhur kita,<br><br>dan mengindahkan perjanjian-Nya yang kudus.<br><br> <br><br>Sebab Ia telah bersumpah kepada Abraham, bapa kita,<br><br>akan membebaskan kita dari tangan musuh.<br><br> <br><br>Agar kita dapat mengabdi kepada-Nya tanpa takut,<br><br>dan berlaku kudus dan jujur di hadapan-Nya seumur hidup.<br><br> <br><br>Dan engkau, anakku, akan disebut nabi Allah yang maha tinggi,<br><br>sebab engkau akan mendahului Tuhan untuk menyiapkan jalan-Nya.<br><br> <br><br>Untuk menanamkan pengertian akan keselamatan dalam umat-Nya,<br><br>berkat pengampunan dosa mereka.<br><br> <br><br>Sebab Allah kita penuh rahmat dan belas kasihan;<br><br>Ia mengunjungi kita laksana fajar cemerlang.<br><br> <br><br>Untuk menyinari orang yang meringkuk dalam kegelapan maut,<br><br>dan membimbing kita ke jalan damai sejahtera.<br><br> <br><br>Kemuliaan  .......",
			
			"Malaikat Tuhan<br><br><br><br><br>(Di doakan pada pukul 06.00, 12.00 dan 18.00)<br><br>Maria diberi kabar oleh malaikat Tuhan,<br><br>Bahwa ia akan mengandung dari Roh Kudus.<br><br>Salam Maria 1x<br><br>Aku ini hamba Tuhan,<br><br>Terjadilah padaku menurut perkataan-Mu.<br><br>Salam Maria 1x<br><br>Sabda sudah menjadi daging,<br><br>Dan tinggal diantara kita.<br><br>Salam Maria 1x<br><br>Doakanlah kami, ya Santa Bunda Allah, Supaya kami<br><br>dapat menikmati janji Kristus.<br><br>Ya Allah, karena kabar malaikat kami mengetahui bahwa Yesus Kristus Putra-Mu menjadi manusia. Curahkanlah rahmat-Mu ke dalam hati kami, supaya karena sengsara dan salib-Nya, kami dibawa kepada kebangkitan yang mulia. Sebab Dialah Tuhan, pengantara kami.<br><br>Amin.",
			
			"Mohon Tujuh Karunia Roh Kudus<br><br><br><br><br>Datanglah, ya Roh Hikmat, turunlah atas diri kami, ajarlah kami menjadi orang bijak, terutama agar kami dapat menghargai, mencintai, dan mengutamakan cita-cita surgawi. Semoga kami Kau lepaskan dari belenggu dosa dunia ini.<br><br>Datanglah, ya Roh Pengertian, turunlah atas diri kami. Terangilah budi kami, agar dapat memahami ajaran Yesus, Sang Putra, dan melaksanakannya dalam hidup sehari-hari.<br><br>Datanglah, ya Roh Nasihat, dampingilah kami dalam perjalanan hidup yang penuh gejolak ini. Semoga kami melakukan yang baik dan menjauhi yang jahat.<br><br>Datanglah, ya Roh Keperkasaan, kuatkanlah hamba-Mu yang lemah ini, agar tabah menghadapi segala kesulitan dan derita. Semoga kami Kau kuatkan dengan memegang tangan-Mu yang senantiasa menuntun kami.<br><br>Datanglah, ya Roh Pengenalan akan Allah. Ajarlah kami mengetahui bahwa semua yang ada di dunia ini sifatnya sementara saja. Bimbinglah kami agar dapat menggunakan hal-hal duniawi untuk kemulian-Mu.<br><br>Datanglah, ya Roh Kesalehan, bimbinglah kami untuk terus berbakti kepada-Mu. Ajarlah kami untuk menjadi orang yang tahu berterima kasih atas segala kebaikan-Mu dan berani menjadi teladan kesalehan bagi orang-orang di sekitar kami.<br><br>Datanglah, ya Roh Takut akan Allah, ajarlah kami untuk takut dan tunduk kepada-Mu dimana pun kami berada. Tegakkanlah kami agar selalu berusaha melakukan hal-hal yang berkenan kepada-Mu.<br>Amin.",
			"Novena Roh Kudus<br><br><br><br>Novena Roh Kudus ini dilaksanakan selama sembilan hari, mulai pada hari sesudah kenaikan Yesus ke surga dan berakhir pada hari Sabtu menjelang Pentekosta. Dalam novena ini umat memuji Tuhan yang menjanjikan kedatangan Roh Kudus dan memohon rahmat-Nya agar siap menyambut kedatangan Roh Kudus. Novena ini juga dapat dilaksanakan dalam kesempatan lain.<br><br>Hari Pertama<br><br>Allah pokok keselamatan kami, karena kebangkitan Kristus kami lahir kembali dalam pembabtisan dan menjalani hidup baru. Arahkanlah hati kami kepada Kristus yang kini duduk di sebelah kanan-Mu. Semoga Roh-Mu menjaga kami sampai Penyelamat kami datang dalam kemuliaan, sebab Dialah Tuhan, Pengantara kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Kedua<br><br>Allah yang mahabijaksana, Putra-Mu menjanjikan Roh Kudus kepada para rasul dan memenuhi janji itu sesudah Dia naik ke surga. Semoga kami pun Kau anugrahi karunia Roh Kudus. Demi Yesus Kristus, Pengantara kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Ketiga<br><br>Allah, Penyelamat kami, kami percaya bahwa Kristus telah bersatu dengan Dikau dalam keagungan. Semoga dalam Roh-Nya, Dia selalu menyertai kami sampai akhir zaman, seperti yang dijanjikan-Nya. Sebab Dialah Tuhan kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Keempat<br><br>Allah yang mahakudus, semoga kekuatan Roh-Mu turun atas kami, agar kami mematuhi kehendak-Mu dengan setia dan mengamalkannya dalam cara hidup kami. Demi Yesus Kristus, Tuhan kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Kelima<br><br>Allah yang mahakuasa dan mahakudus, semoga Roh Kudus turun atas kami dan berdiam dalam diri kami, sehingga kami menjadi kenisah kemuliaan-Nya. Demi Yesus Kristus, Tuhan kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Keenam<br><br>Allah yang mahaesa, Engkau telah menghimpun Gereja dalam Roh Kudus. Semoga kami mengabdi kepada-Mu dengan ikhlas dan bersatu padu dalam cinta. Demi Yesus Kristus, Tuhan kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Ketujuh<br><br>Allah yang mahakudus, curahkanlah Roh Kudus-Mu ke dalam diri kami, sehingga kami dapat melaksanakan kehendak-Mu dan layak menjadi milik-Mu. Demi Yesus Kristus, Tuhan kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Kedelapan<br><br>Allah sumber cahaya kekal, Engkau telah membukakan bagi kami jalan menuju hidup kekal dengan memuliakan Putra-Mu dan mengutus Roh Kudus. Semoga cinta bakti dan iman kami selalu bertambah. Demi Yesus Kristus, Tuhan kami, kini dan sepanjang masa. Amin<br><br>Dilanjutkan dengan Rosario Roh Kudus ...<br><br>Hari Kesembilan<br><br>Allah yang mahakuasa, kebangkitan Putra-Mu telah menumbuhkan hidup baru dalam diri kami. Semoga karena bantuan Roh-Mu kami mewujudkan rahmat kebangkitan dalam hidup kami sehari-hari. Demi Yesus Kristus, Tuhan kami, kini dan sepanjang masa. Amin",
			"Syukur Atas Pengampunan<br><br><br><br><br>Allah yang maharahim, Engkau tidak menghendaki kematian orang berdosa.<br><br>Sebaliknya Engkau menghendaki supaya kami bertobat dan hidup.<br><br>Maka engkau mengundang orang berdosa supaya bertobat,<br><br>dan kepada kami yang bertobat Engkau melimpahkan pengampunan.<br><br>Kesalahan kami Engkau hapuskan, dan dosa kami tidak Kau ingat lagi.<br><br>(Amin)<br><br> <br><br>Terima kasih, ya Allah, atas pengampunan yang Kau berikan kepada kami.<br><br>Semoga sukacita di surga karena satu orang berdosa bertobat juga menjadi sukacita kami.<br><br>Semoga sukacita pengampunan ini,<br><br>mendorong kami selalu hidup rukun dan damai dengan seluruh umat-Mu.<br><br> <br><br>Ya Allah, perkenankanlah kini kami pergi dalam damai,<br><br>dan selalu ingat akan sabda Putra-Mu<br><br>yang menghendaki kami tidak berbuat dosa lagi.<br><br>(Amin)",
			
			"Ratu Surga<br><br><br><br><br>Didoakan pada jam 6.00, 12.00, dan 18.00 di Masa Paskah <br><br>Ratu surga bersukacitalah, Alleluya,<br><br>Sebab Ia yang sudi Kau kandung, Alleluya!<br><br>Telah bangkit seperti disabdakan-Nya, Alleluya,<br><br>Doakanlah kami pada Allah, Alleluya!<br><br>Bersukacitalah dan bergembiralah, Perawan Maria, Alleluya,<br><br>Sebab Tuhan sungguh telah bangkit, Alleluya! <br><br>Marilah berdoa. (Hening)<br><br>Ya Allah, Engkau telah menggembirakan dunia dengan kebangkitan Putra-Mu, Tuhan kami Yesus Kristus.<br><br>Kami mohon, perkenankanlah kami bersukacita dalam kehidupan kekal bersama bunda-Nya, Perawan Maria.<br><br>Demi Kristus, pengantara kami.<br><br>Amin."
			};

	/**
	 * Same indexing as heading and lyrics.
	 */
	public static int[] playlist = { R.raw.akurinduakantuhan, R.raw.anakdombaallah1, R.raw.bahasacinta1, R.raw.betapahatiku, R.raw.haimahkluksemua, R.raw.hatiyesus1, R.raw.kemuliaan1, R.raw.pulausamadi, R.raw.syukurdanersembahanku1, R.raw.tandasalib };

	/**
	 * Drives the progress loop: each call sets the bar and posts a runnable, and that runnable
	 * calls back in here 100 ms later, so the loop keeps going only while the player plays.
	 */
	private void SeekBarProgressUpdater() {
		// This check ends the loop. After a pause or at the end of the track, nothing is posted
		// again, and the last runnable that runs only refreshes the time text.
		if (mediaPlayer.isPlaying()) {
			// An update still queued from before a quick pause and play is dropped, so only one
			// loop runs and onDestroy can remove it.
			handler.removeCallbacks(notification);
			// A fresh runnable is stored in the field each time, so removeCallbacks here and in
			// onDestroy always targets the one most recently posted.
			notification = new Runnable() {
				public void run() {
					// Called first so the next tick is scheduled, or the loop stopped, before the
					// text for this tick is written.
					SeekBarProgressUpdater();
					int time = mediaPlayer.getCurrentPosition();
					// Elapsed time is split into minutes and seconds. For example, 83000 ms gives
					// 1 and 23, shown as "01.23". Both get two digits, so 65000 ms shows "01.05".
					int min = time / 60000 % 60;
					int sec = time / 1000 % 60;

					// A fixed locale keeps the digits and the dot the same on every device instead
					// of following the user's locale.
					String result = String.format(Locale.US, "%02d.%02d", min, sec);
					starttime.setText(result);
				}
			};
			// Moves the bar at once, without waiting for the first delayed tick.
			seekbar.setProgress(mediaPlayer.getCurrentPosition());
			// A 100 ms delay gives about ten bar and time updates per second.
			handler.postDelayed(notification, 100);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplayactivity);
		
		// Runs after setContentView because prepareAds looks up the banner view in this layout.
		prepareAds();

		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

		// Loading starts now, so the ad may be ready by the time displayInterstitial checks
		// isLoaded.
		interstitial.loadAd(new AdRequest.Builder().build());

		title = (TextView) findViewById(R.id.heading);
		song = (TextView) findViewById(R.id.songyrics);
		starttime = (TextView) findViewById(R.id.starttimer);
		endtime = (TextView) findViewById(R.id.endtimer);
		seekbar = (SeekBar) findViewById(R.id.seekBar1);
		play = (ImageView) findViewById(R.id.playpause);

		// The extras must contain "position", and its value must be 0 to 9 to stay within the
		// tables.
		position = getIntent().getExtras().getInt("position");

		title.setText(heading[position]);
		// fromHtml turns each br tag into a line break, and toString keeps only the plain text
		// with those breaks.
		song.setText(Html.fromHtml(lyrics[position]).toString());

		// Media Player here
		mediaPlayer = MediaPlayer.create(getApplicationContext(), playlist[position]);
		// Only wires the play button; no sound plays until the first tap.
		play();

		// The listener runs before the SeekBar handles the event itself, so getProgress returns
		// the value left by the previous event of the same drag.
		seekbar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While paused, touches move only the thumb; playback resumes from the player's
				// own position, and the next tick moves the thumb back to it.
				if (mediaPlayer.isPlaying()) {
					SeekBar sb = (SeekBar) v;
					int playPositionInMillisecconds = sb.getProgress();
					mediaPlayer.seekTo(playPositionInMillisecconds);
				}
				// Returning false lets the SeekBar handle the touch as well, so dragging still
				// moves the thumb.
				return false;
			}
		});

		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// Maps 0 to 100 percent onto the bar's scale; with a max of 180000 ms, 50 percent
				// gives 90000. Multiplying before dividing matters, because percent / 100 in
				// integers would be 0 below 100.
				seekbar.setSecondaryProgress(percent * seekbar.getMax() / 100);
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// The player is no longer playing, so the update loop also stops at its next tick;
				// a later tap calls start again, which plays the track from the beginning.
				play.setImageResource(R.drawable.play_btn);
			}
		});
	}

	/**
	 * Does nothing if the interstitial has not finished loading yet.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The player is stopped and released before the reference is dropped; removing the pending
		// update in the same main-thread call means no tick can run afterwards against the null
		// player.
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		handler.removeCallbacks(notification);
	}

	Runnable notification;

	/**
	 * Installs the tap handler that toggles between playing and paused and restarts the progress
	 * loop.
	 */
	public void play() {
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// For example, 245000 ms gives 245 % 60 = 5 seconds and 4 minutes, shown as
				// "04.05"; the % 60 on minutes wraps tracks longer than an hour.
				mediaFileLengthInMilliseconds = mediaPlayer.getDuration();

				int seconds = (mediaFileLengthInMilliseconds / 1000) % 60;
				int minutes = (mediaFileLengthInMilliseconds / (1000 * 60)) % 60;
				String result = String.format(Locale.US, "%02d.%02d", minutes, seconds);
				endtime.setText(result);

				// Setting the max here, before start, puts the bar into milliseconds before the
				// loop begins writing positions to it.
				seekbar.setMax(mediaPlayer.getDuration());

				// Starting switches the icon to pause and stops the blinking left from an earlier
				// pause.
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					play.setImageResource(R.drawable.pause_btn);
					starttime.clearAnimation();
				} else {
					// Pausing makes the elapsed time fade in from transparent every second,
					// repeating until the next start clears it, and switches the icon back to
					// play.
					mediaPlayer.pause();
					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000);
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					starttime.startAnimation(anim);
					play.setImageResource(R.drawable.play_btn);
				}

				// After start, this begins the loop; after pause, isPlaying is false, so nothing
				// is posted and any queued tick runs once more and ends.
				SeekBarProgressUpdater();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes the resume event on to the StartApp ad.
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passes the pause event on to the StartApp ad.
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// Asks for the rightin and rightout animations, lets the StartApp ad react to the back
		// press, and then the default back handling finishes the activity.
		overridePendingTransition(R.anim.rightin, R.anim.rightout);
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	private void prepareAds() {
		mAdView = (AdView) findViewById(R.id.ad_view);
		// The request names the given string as a test device for the banner.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		// Hidden and then shown at once, so the banner ends up visible before it loads.
		mAdView.setVisibility(View.GONE);
		mAdView.setVisibility(View.VISIBLE);
		mAdView.loadAd(adRequest);
	}

}
