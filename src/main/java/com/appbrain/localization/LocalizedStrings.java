/*
 * Returns one of eleven fixed promotional UI strings, such as prompts and button labels for
 * offering more free apps, in a requested language, with English as the fallback. The English
 * texts sit in one array indexed by string id. Each translation is an array at the same indices,
 * stored in a map keyed by lowercase two-letter language code. The map is filled once in a static
 * block when the class initializes and is only read after that. A lookup can fall back in two
 * places: to the English array when the language has no entry, and to the English entry when a
 * translation slot holds null.
 */
package com.appbrain.localization;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and there is no per-instance state. The whole class works as a read-only
 * table built during class initialization. Adding a string means appending it at the same index in
 * defaultStrings and in every translation array, because getLocalized reads both arrays with the
 * same id.
 */
public final class LocalizedStrings {
    /**
     * Normalizes the code, picks the matching translation array or the English one, and reads the
     * entry at stringId. A null entry is replaced with the English entry at the same index. The
     * reassignment of language only changes the local copy and does not affect the caller's value.
     * Because every English entry is non-null, the method never returns null for a valid id. An id
     * outside the arrays throws ArrayIndexOutOfBoundsException rather than falling back, so ids
     * must stay within 0 to 10.
     */
    public static String getLocalized(int stringId, String language) {
        // Map legacy language codes to their current form.
        if ("iw".equals(language)) {
            // The map stores Hebrew only under "he", so without this remap a caller passing "iw"
            // would miss and silently get English. For example, getLocalized(2, "iw") is looked up
            // as "he" and returns the Hebrew text at index 2.
            language = "he";
        } else if ("in".equals(language)) {
            // The map stores Indonesian only under "id", so "in" has to be rewritten before
            // lookup. For example, getLocalized(1, "in") becomes a lookup of "id" and returns
            // "Ya!".
            language = "id";
        }
        // The match is exact and case-sensitive against the two-letter keys put in the static
        // block. "DE", "pt-BR" or "zh_CN" find nothing and fall back to English, while "de", "pt"
        // and "zh" match. A null language also finds nothing here, because HashMap.get(null)
        // returns null when no null key was stored. The equals checks above are written as
        // literal-first calls, so they do not throw on null either.
        String[] strings = translations.get(language);
        // There is no entry for "en" and none for any unsupported language. English, unknown
        // codes, and null all reach this branch.
        if (strings == null) {
            // Switching to the English array here lets the single indexing step below serve both
            // the translated and the untranslated case.
            strings = defaultStrings;
        }
        // Bounds are checked against whichever array was chosen. For a translation, that array's
        // length limits the id, not defaultStrings.length. A translation array shorter than the
        // English one would throw for the missing ids instead of falling back. For example,
        // getLocalized(4, "fr") reads index 4 of the French array and yields "Voulez-vous plus
        // d'applis gratuites?".
        String translation = strings[stringId];
        // Falls back per string, so a language can leave individual slots untranslated by storing
        // null. The Dutch array does this at index 3. getLocalized(3, "nl") finds null there and
        // returns defaultStrings[3], "Download", while getLocalized(2, "nl") still returns "Meer
        // gratis apps". When strings is already defaultStrings, a null can't occur, so the second
        // read is never needed.
        return translation == null ? defaultStrings[stringId] : translation;
    }

    /**
     * The default English strings.
     */
    private static final String[] defaultStrings = {
        "Not now",
        "Yes!",
        "More free apps",
        "Download",
        "Would you like more free apps?",
        "Get more great apps for your phone",
        "Download now",
        "There are some great free apps waiting for you!",
        "Download today's free app offers",
        "Download the best free apps",
        "Thank you for using our app!"
    };

    // Each array holds one entry per string of defaultStrings, with the same
    // indices. A null entry falls back to the default string.
    private static final Map<String, String[]> translations = new HashMap<String, String[]>();
    static {
        // Slovak
        translations.put("sk", new String[] {
                "Teraz nie",
                "Áno!",
                "Viac bezplatných appiek",
                "Stiahni",
                "Chceli by ste viac bezplatných aplikácií?",
                "Získaj viac skvelých appiek pre tvoj mobil",
                "Stiahnuť teraz",
                "Skvelé bezplatné appky, ktoré čakajú len na teba!",
                "Stiahni si bezplatné appky z dnešnej ponuky",
                "Stiahni si najlepšie bezplatné appky",
                "Ďakujeme, že používate našu applikáciu!"
                });

        // Chinese
        translations.put("zh", new String[] {
                "现在不",
                "是!",
                "更多免费应用程序",
                "下载",
                "想要更多免费应用程序吗？",
                "获取更多出色的手机应用程序",
                "立即下载",
                "有一些出色的免费应用程序等着你！",
                "下载今天提供的免费应用程序",
                "下载最佳的免费应用程序",
                "感谢你使用我们的应用程序！"
                });

        // Italian.
        translations.put("it", new String[] {
                "Non ora",
                "Sì!",
                "Altre app gratuite",
                "Scarica",
                "Vorresti altre app gratuite?",
                "Scopri altre fantastiche app per il tuo telefono",
                "Scarica subito",
                "Ci sono fantastiche app gratuite che ti aspettano!",
                "Scarica le offerte di oggi delle app gratuite",
                "Scarica le più belle app gratuite",
                "Grazie per aver utilizzato questa app!"
                });

        // Vietnamese.
        translations.put("vi", new String[] {
                "Lúc khác",
                "Có!",
                "Những ứng dụng miễn phí khác",
                "Tải xuống",
                "Bạn có thích thêm nhiều ứng dụng miễn phí?",
                "Tải thêm nhiều ứng dụng tuyệt vời cho điện thoại của bạn",
                "Tải ngay",
                "Có rất nhiều ứng dụng miễn phí tuyệt vời đang đợi bạn!",
                "Tải ngay các ứng dụng tuyệt nhất cho hôm nay",
                "Tải ngay những ứng dụng miễn phí tốt nhất",
                "Cám ơn bạn đã sử dụng ứng dụng của chúng tôi!"
                });

        // Turkish.
        translations.put("tr", new String[] {
                "Şimdi değil",
                "Evet!",
                "Bedava uygulamalar",
                "İndir",
                "Başka bedava uygulama ister misiniz?",
                "Telefonunuz için harika uygulamalar edinin",
                "Şimdi indirin",
                "Sizi bekleyen harika uygulamalar var!",
                "Bugüne özel bedava uygulamaları indirin",
                "En iyi bedava uygulamaları indirin",
                "Uyg. kullandığınız için teşekkürler!"
                });

        // Hungarian.
        translations.put("hu", new String[] {
                "Most nem",
                "Igen!",
                "Még több ingyenes alkalmazás",
                "Letöltés",
                "Szeretnél még több ingyenes alkalmazást?",
                "Szerezz be még több nagyszerű alkalmazást a telefondra",
                "Töltsd le most",
                "A legjobb ingyenes alkalmazások csak rád várnak!",
                "Töltsd le a nap legjobb ingyenes alkalmazásait",
                "Töltsd le a legjobb ingyenes alkalmazásokat",
                "Köszönjük, hogy az alkalmazásunkat használtad!"
                });

        // Korean.
        translations.put("ko", new String[] {
                "다음에",
                 "예!",
                 "더 많은 무료 앱",
                 "다운로드",
                 "더 많은 무료 앱을 원하십니까?",
                 "폰에 더 많은 멋진 앱을 받으세요",
                 "지금 다운로드",
                 "멋진 무료 앱들이 여러분을 기다리고 있습니다!",
                 "오늘의 무료 앱 다운로드",
                 "최고의 무료 앱 다운로드",
                 "저희 앱을 이용해주셔서 감사합니다!"
                 });

        // Arabic.
        translations.put("ar", new String[] {
                "ليس الآن",
                "نعم!\u200f",
                "المزيد من التطبيقات المجانية",
                "تنزيل",
                "هل ترغب في المزيد من التطبيقات المجانية؟",
                "احصل على المزيد من التطبيقات الرائعة لهاتفك",
                "نز\u0651\u0650ل الآن",
                "هناك العديد من التطبيقات المجانية بانتظارك!\u200f",
                "نز\u0651\u0650ل عروض التطبيق المجانية اليوم",
                "نز\u0651\u0650ل أفضل التطبيقات المجانية",
                "نشكرك لاستخدامك تطبيقنا!\u200f"
                });

        // Hebrew.
        translations.put("he", new String[] {
                "לא עכשיו",
                "כן!\u200f",
                "עוד אפליקציות חינמיות",
                "הורד",
                "האם אתה רוצה עוד אפליקציות חינמיות?\u200f",
                "קבל עוד אפליקציות נהדרות עבור הטלפון שלך",
                "הורד עכשיו",
                "יש לנו אפליקציות חינמיות נהדרות בשבילך!\u200f",
                "הורד את האפליקציות החינמיות של היום",
                "הורד את האפליקציות החינמיות הטובות ביותר",
                "תודה על השימוש באפליקציה שלנו!\u200f"
                });

        // Czech.
        translations.put("cs", new String[] {
                "Teď ne",
                "Ano!",
                "Více bezplatných aplikací",
                "Stáhni",
                "Chtěli byste více bezplatných aplikací?",
                "Získej více skvělých aplikací pro tvůj mobil",
                "Stáhnout nyní",
                "Skvělé bezplatné aplikace, které čekají jen na tebe!",
                "Stáhni si bezplatné aplikace z dnešní nabídky",
                "Stáhni si nejlepší bezplatné aplikace",
                "Děkujeme, že používáte naši aplikace!"
                });

        // Thai.
        translations.put("th", new String[] {
                "ตอนนี้ยัง",
                "ใช่!",
                "แอปฟรีเพิ่มเติม",
                "ดาวน์โหลด",
                "ต้องการแอปฟรีเพิ่มไหม?",
                "รับแอปดีๆ เพิ่มให้โทรศัพท์คุณ",
                "ดาวน์โหลดเลย",
                "มีแอปฟรีดีๆ รอคุณอยู่!",
                "ดาวน์โหลดข้อเสนอแอปฟรีวันนี้",
                "ดาวน์โหลดสุดยอดแอปฟรี",
                "ขอบคุณที่ใช้แอปเรา!"
                });

        // German.
        translations.put("de", new String[] {
                "Nein",
                "Ja!",
                "Mehr kostenlose Apps",
                "Herunterladen",
                "Willst Du mehr kostenlose Apps?",
                "Hol dir ein paar tolle Apps für dein Handy",
                "Jetzt herunterladen",
                "Hier warten ein paar coole kostenlose Apps auf Dich!",
                "Downloade die kostenlosen App Angebote des Tages",
                "Lad dir die besten kostenlosen Apps runter",
                "Danke fürs Verwenden unserer App!"
                });

        // Indonesian.
        translations.put("id", new String[] {
                "Tidak sekarang",
                "Ya!",
                "Aplikasi gratis lainnya",
                "Unduh",
                "Anda ingin aplikasi gratis lainnya?",
                "Dapatkan aplikasi hebat lainnya untuk ponsel Anda",
                "Unduh sekarang",
                "Ada aplikasi gratis hebat yang menanti Anda!",
                "Unduh penawaran aplikasi gratis hari ini",
                "Unduh aplikasi terbaik",
                "Terima kasih untuk menggunakan aplikasi kami!"
                });

        // Polish.
        translations.put("pl", new String[] {
                "Nie teraz",
                "Tak!",
                "Więcej darmowych aplikacji",
                "Pobierz",
                "Chcesz więcej darmowych aplikacji?",
                "Sprawdź więcej świetnych aplikacji na swój telefon",
                "Pobierz teraz",
                "Świetne darmowe aplikacje czekają na Ciebie!",
                "Sprawdź dzisiejsze propozycje darmowych aplikacji",
                "Pobierz najlepsze darmowe aplikacje",
                "Dziękujemy za używanie naszej aplikacji!"
                });

        // Portuguese.
        translations.put("pt", new String[] {
                "Agora não",
                "Sim!",
                "Mais apps grátis",
                "Baixar",
                "Gostaria de mais apps grátis?",
                "Obtenha mais apps excelentes para seu aparelho",
                "Baixar agora",
                "Há excelentes apps grátis esperando por você!",
                "Baixe ofertas de apps grátis de hoje",
                "Baixe os melhores apps grátis",
                "Obrigado por usar nosso app!"
                });

        // Swedish.
        translations.put("sv", new String[] {
                "Inte nu",
                "Ja!",
                "Fler gratisappar",
                "Ladda ner",
                "Vill du ha fler gratisappar?",
                "Skaffa fler bra appar till din telefon",
                "Ladda ner nu",
                "Några jättebra gratisappar väntar på dig!",
                "Ladda ner dagens gratis apperbjudanden",
                "Ladda ner de bästa gratisapparna",
                "Tack för att du använder vår app!"
                });

        // French.
        translations.put("fr", new String[] {
                "Pas maintenant",
                "Oui!",
                "Plus d'applis",
                "Installer",
                "Voulez-vous plus d'applis gratuites?",
                "Trouvez plus d'applis géniales pour votre téléphone",
                "Installer maintenant",
                "Des applis géniales vous attendent!",
                "Téléchargez les meilleures applis d'aujourd'hui",
                "Installez les meilleures applis gratuites",
                "Merci d'avoir utilisé notre application!"
                });

        // Russian.
        translations.put("ru", new String[] {
                "Не сейчас",
                "Да!",
                "Больше приложений",
                "Скачать",
                "Ты бы хотел получать другие бесплатные программы?",
                "Получи больше классных приложений для своего телефона!",
                "Скачать сейчас",
                "Тебя ждут классные бесплатные приложения!",
                "Cкачай сегодня бесплатные приложения",
                "Скачай лучшие бесплантые приложения",
                "Спасибо, что ты используешь нашу программу."
                });

        // Spanish.
        translations.put("es", new String[] {
                "Ahora no",
                "¡Sí!",
                "Más aplicaciones gratis",
                "Descargar",
                "¿Te gustaría descargar más aplicaciones gratis?",
                "Obtén más aplicaciones fabulosas para tu teléfono",
                "Descargar ahora",
                "Hay fabulosas aplicaciones gratis esperándote.",
                "Descarga las ofertas de aplicaciones gratis para hoy",
                "Descarga las mejores aplicaciones gratis",
                "¡Gracias por usar nuestra aplicación!"

                });

        // Japanese.
        translations.put("ja", new String[] {
                "後で",
                "はい！",
                "他の無料アプリ",
                "ダウンロード",
                "他の無料アプリを試されますか？",
                "素晴しいアプリをもっとあなたの電話にゲットしよう",
                "今すぐダウンロード",
                "無料のアプリがあなたをお待ちしております！",
                "今日の無料アプリをダウンロード",
                "最高の無料アプリをダウンロード",
                "当社のアプリをご使用頂きありがとうございます！"
                });

        // Dutch.
        translations.put("nl", new String[] {
                "Niet nu",
                "Ja!",
                "Meer gratis apps",
                null,
                "Wil je meer gratis apps?",
                "Zet meer goede apps op je telefoon",
                "Download nu",
                "Er staan een aantal goede gratis apps voor je klaar!",
                "Download de gratis apps van vandaag",
                "Download de beste gratis apps",
                "Dank je voor het gebruiken van onze app!"
                });
    }
}
