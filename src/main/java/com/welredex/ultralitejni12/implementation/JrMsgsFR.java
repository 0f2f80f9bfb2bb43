/*
 * Builds the French lookup table that pairs numeric SQL codes with message templates, for the
 * UltraLite JNI layer. The single static method allocates two parallel arrays, `codes` and `msgs`.
 * It assigns them to the shared static fields `JrMsgs._codes` and `JrMsgs._msgs`, and then fills
 * every slot, so index i of one array always describes the same condition as index i of the other.
 * Entries are written in ascending code order, from -1625 up to +150. Each template marks its
 * runtime arguments with numbered placeholders such as `%1` and `%2`.
 */
package com.welredex.ultralitejni12.implementation;

import com.welredex.ultralitejni12.SQLCode;

/**
 * Class for French error message definitions.
 */
public final class JrMsgsFR implements SQLCode {
    
    /**
     * Replaces whatever tables `JrMsgs` held before with French ones. It does this by storing new
     * array references in `JrMsgs._msgs` and `JrMsgs._codes`, not by copying into existing arrays.
     * The method is package-private and static, so it is meant to be called from inside this
     * package. It takes no locale argument: picking French is decided by whoever calls it. The
     * only checked failure it declares is `JniException`, which can arise on the allocation path
     * below.
     */
    static void loadErrMsgs() throws JniException {
        
        // Both locals start as null because they are assigned inside the try block. The later uses
        // need a definite assignment on every path, including the path that goes through the catch
        // clause.
        String[] msgs = null;
        int[] codes = null;
        try {
            // The length 191 has to match the number of entries written below, which run from
            // index 0 to index 190. If an entry is added without raising both sizes, the write at
            // index 191 throws ArrayIndexOutOfBoundsException. If the size is raised without
            // adding an entry, a null message and a zero code are left at the end of the arrays.
            msgs = new String[191];
            codes = new int[191];
        } catch (OutOfMemoryError e) {
            // An allocation failure is turned into a call to `JniException.outOfMemory()` instead
            // of letting the OutOfMemoryError propagate from here. The enclosing method declares
            // `JniException`, which is how that failure is reported to the caller.
            JniException.outOfMemory();
        }
        
        // The references are published before any slot is filled. Arrays are shared by reference,
        // so each assignment below shows up immediately through the `JrMsgs` fields. Until the
        // last line runs, readers of those fields can see slots that are still null or zero.
        JrMsgs._msgs = msgs;
        JrMsgs._codes = codes;
        // Each line fills the code slot and the message slot at the same index, which keeps the
        // two arrays aligned. Entries are ordered by increasing signed code value. For example,
        // -1625 comes first, -1506 second, and the negative block ends at -75 (index 175). New
        // entries should go into the position that keeps this order, and every later index should
        // shift up by one in both arrays.
        codes[0] = -1625; msgs[0] = "Le fichier de déploiement de la base de données UltraLite est incorrect (code : %1, fichier : %2)";
        codes[1] = -1506; msgs[1] = "Classement inconnu '%1'";
        codes[2] = -1498; msgs[2] = "'%1' est une propriété inconnue";
        // This template takes two arguments in placeholder order: `%1` is the authentication state
        // and `%2` is the value returned with it.
        codes[3] = -1497; msgs[3] = "La synchronisation a échoué car MobiLink a renvoyé l'état d'authentification '%1' avec la valeur '%2'";
        codes[4] = -1496; msgs[4] = "Erreur LOAD TABLE : Contenu incorrect trouvé à la ligne %1 du fichier de données";
        codes[5] = -1453; msgs[5] = "La colonne spatiale '%1' ne peut pas être incluse dans une clé primaire, ni dans un index unique";
        codes[6] = -1444; msgs[6] = "La transformation du SRID %1 en %2 n'est pas supportée.";
        codes[7] = -1409; msgs[7] = "Système de référence spatiale inconnu (%1)";
        codes[8] = -1382; msgs[8] = "Le transfert a échoué en raison d'une valeur de ligne incorrecte ou non supportée";
        codes[9] = -1328; msgs[9] = "La table '%1' doit être synchronisée pour figurer dans la publication '%2'";
        // The inner double quotes are escaped with backslashes so they stay part of the Java
        // string literal. The stored text contains plain quotation marks around go.
        codes[10] = -1315; msgs[10] = "Le fichier script ne contient pas de délimiteur \"go\" d'instruction sur une ligne distincte";
        codes[11] = -1313; msgs[11] = "Longueur de chaîne maximale dépassée";
        // This entry uses three placeholders, `%1`, `%2` and `%3`. The text labels them as the
        // code, the parameter and the system code, so the caller has to supply three arguments for
        // a complete message.
        codes[12] = -1305; msgs[12] = "Erreur de communication MobiLink -- code : %1, paramètre : %2, code système : %3";
        codes[13] = -1277; msgs[13] = "Le paramètre '%1' ne peut pas être NULL";
        codes[14] = -1272; msgs[14] = "La synchronisation est déjà en cours";
        codes[15] = -1267; msgs[15] = "Le paramètre d'événement '%1' est introuvable";
        codes[16] = -1266; msgs[16] = "Aucune notification dans le délai imparti pour la file d'attente '%1'";
        codes[17] = -1265; msgs[17] = "L'objet d'événement nommé '%1' existe déjà";
        codes[18] = -1264; msgs[18] = "Nom d'objet d'événement '%1' incorrect";
        codes[19] = -1263; msgs[19] = "La file d'attente des notifications d'événement '%1' est introuvable";
        codes[20] = -1230; msgs[20] = "Trop de curseurs sont ouverts";
        // Here `%2` appears in the text before `%1`. Placeholder numbers refer to argument
        // positions, not to the order they appear in the sentence, so the first argument lands
        // after the second one in the French wording.
        codes[21] = -1224; msgs[21] = "Le paramètre '%2' du profil de synchronisation '%1' est incorrect";
        codes[22] = -1223; msgs[22] = "Le profil de synchronisation '%1' existe déjà";
        codes[23] = -1217; msgs[23] = "Le profil de synchronisation '%1' est introuvable";
        codes[24] = -1198; msgs[24] = "L'utilisateur \"%1\" existe déjà";
        codes[25] = -1186; msgs[25] = "Echec de la validation de page de base de données, code : %1";
        codes[26] = -1185; msgs[26] = "Echec de la validation d'index pour la table %1, index %2, code : %3";
        // The same text is stored again at index 183 under code +140. Lookup goes by the code, so
        // the two entries stay separate even though their wording is identical.
        codes[27] = -1143; msgs[27] = "Le cryptage n'a pas été activé.";
        codes[28] = -1138; msgs[28] = "Le miroir '%1' ne correspond pas à la base de données '%2'";
        codes[29] = -1132; msgs[29] = "Risque de dépassement de la taille de ligne maximale pour la table '%1'";
        codes[30] = -1118; msgs[30] = "Impossible de modifier l'ID distant MobiLink lorsque l'état du dernier téléchargement est inconnu";
        codes[31] = -1117; msgs[31] = "Une ligne ne peut pas être stockée car sa taille est supérieure à la taille de page de la base de données";
        codes[32] = -1112; msgs[32] = "Le volume indiqué pour le système de fichiers est introuvable pour la base de données '%1'";
        codes[33] = -1111; msgs[33] = "Les informations sur la synchronisation n'ont pas été fournies";
        codes[34] = -1110; msgs[34] = "La synchronisation UltraLite ne peut pas aboutir car une autre synchronisation est en cours";
        codes[35] = -1109; msgs[35] = "Impossible d'effectuer l'opération demandée depuis que cette base de données utilise le cryptage sans clé";
        codes[36] = -1108; msgs[36] = "Impossible d'accéder au système de fichiers sur l'appareil";
        codes[37] = -1107; msgs[37] = "Trop de références à un objet BLOB";
        codes[38] = -1106; msgs[38] = "Trop de publications spécifiées pour l'opération";
        codes[39] = -1104; msgs[39] = "Il y a trop d'utilisateurs dans la base de données";
        codes[40] = -1103; msgs[40] = "Aucun transfert partiel n'a été trouvé";
        codes[41] = -1102; msgs[41] = "Impossible de retenter le transfert car le téléchargement n'est pas terminé";
        codes[42] = -1101; msgs[42] = "La colonne '%1' n'appartient à aucun index de la table qui la contient";
        codes[43] = -1100; msgs[43] = "L'opération a échoué car le type de la colonne '%1' ne prend pas en charge les flux en continu";
        codes[44] = -1092; msgs[44] = "La méthode que vous avez tenté d'appeler n'a pas été activée pour votre application";
        // The value comes first (`%1`) and the target it was rejected for comes second (`%2`). A
        // French word order that differs from other languages is handled inside the template, not
        // by reordering the arguments.
        codes[45] = -1053; msgs[45] = "'%1' est une valeur incorrecte pour '%2'";
        codes[46] = -1006; msgs[46] = "Impossible de démarrer la base de données spécifiée : '%1' n'est pas un fichier de base de données correct";
        codes[47] = -1005; msgs[47] = "Impossible de démarrer la base de données spécifiée : '%1' a été créé dans une autre version du logiciel";
        codes[48] = -1004; msgs[48] = "Impossible de démarrer la base de données spécifiée : '%1' n'est pas une base de données";
        codes[49] = -1002; msgs[49] = "L'option '%1' n'est pas reconnue";
        codes[50] = -984; msgs[50] = "La DLL de cryptage '%1' n'a pas pu être initialisée";
        codes[51] = -975; msgs[51] = "ID de volume incorrect pour '%1'";
        codes[52] = -974; msgs[52] = "L'E/S du fichier a échoué pour '%1'";
        codes[53] = -960; msgs[53] = "Erreur de décompactage : %1";
        codes[54] = -959; msgs[54] = "Erreur de compactage : %1";
        codes[55] = -956; msgs[55] = "Les informations relatives à la synchronisation sont incomplètes ou incorrectes, vérifiez '%1'";
        codes[56] = -955; msgs[56] = "Cette connexion existe déjà";
        codes[57] = -954; msgs[57] = "Impossible de trouver la base de données '%1'";
        codes[58] = -953; msgs[58] = "La mise à jour d'un schéma n'est actuellement pas autorisée";
        codes[59] = -952; msgs[59] = "L'état du dernier téléchargement de synchronisation est inconnu";
        codes[60] = -937; msgs[60] = "Référence ou opération incorrecte pour la contrainte '%1'";
        codes[61] = -934; msgs[61] = "Impossible de démarrer la base de données spécifiée : le serveur doit être mis à niveau pour démarrer la base %1";
        codes[62] = -929; msgs[62] = "La contrainte '%1' est introuvable";
        codes[63] = -908; msgs[63] = "Une opération incorrecte a été effectuée sur un objet fermé";
        codes[64] = -876; msgs[64] = "Mémoire insuffisante sur le client";
        codes[65] = -873; msgs[65] = "%1 a renvoyé plusieurs jeux de résultats";
        codes[66] = -863; msgs[66] = "La requête groupée contient plusieurs fonctions d'agrégat DISTINCT";
        codes[67] = -861; msgs[67] = "L'expression d'agrégat '%1' contient plusieurs colonnes dont certaines sont des références externes";
        codes[68] = -857; msgs[68] = "La synchronisation a échoué en raison d'une erreur sur le serveur: %1";
        codes[69] = -853; msgs[69] = "L'état du curseur n'est pas correct";
        codes[70] = -851; msgs[70] = "Erreur de décryptage : %1";
        codes[71] = -840; msgs[71] = "Clé de cryptage incorrecte ou manquante";
        codes[72] = -839; msgs[72] = "Le transfert a échoué en raison de conflits avec les lignes existantes.";
        codes[73] = -831; msgs[73] = "La définition pour l'alias '%1' doit apparaître avant sa première référence";
        codes[74] = -830; msgs[74] = "L'alias '%1' n'est pas unique";
        codes[75] = -822; msgs[75] = "La table '%1' est déjà incluse";
        codes[76] = -817; msgs[76] = "Trop de tables temporaires dans la connexion";
        codes[77] = -816; msgs[77] = "Le fichier de base de données spécifié est déjà en cours d'utilisation.";
        codes[78] = -813; msgs[78] = "FOR UPDATE a été incorrectement spécifié pour un curseur READ ONLY.";
        // Ordering compares signed values, not magnitudes. That is why -812 at index 79 comes
        // before -794 at index 80, and why the negative block starts with the largest magnitudes.
        codes[79] = -812; msgs[79] = "La liste SELECT de la table sous-jacente '%1' ne contient aucune expression correspondant à '%2'";
        codes[80] = -794; msgs[80] = "La validation du téléchargement par le serveur de synchronisation a échoué";
        codes[81] = -771; msgs[81] = "L'événement '%1' est introuvable";
        codes[82] = -760; msgs[82] = "Identificateur SQL incorrect";
        codes[83] = -749; msgs[83] = "Fonctionnalité non disponible avec UltraLite";
        codes[84] = -735; msgs[84] = "Le paramètre est incorrect";
        codes[85] = -689; msgs[85] = "L'index du paramètre d'entrée se situe hors de l'intervalle admis";
        codes[86] = -685; msgs[86] = "La limite du gestionnaire de ressources de '%1' a été dépassée";
        codes[87] = -683; msgs[87] = "Le curseur nommé '%1' existe déjà";
        codes[88] = -678; msgs[88] = "Le nom d'index '%1' est ambigu";
        // Again `%2` comes before `%1` in the sentence. The first argument is the user and the
        // second is the table holding the locked row, even though the table is mentioned first.
        codes[89] = -651; msgs[89] = "Une tentative de suppression de la base de données '%1' a échoué";
        codes[90] = -650; msgs[90] = "La spécification de type d'index de '%1' est incorrecte";
        codes[91] = -645; msgs[91] = "Impossible de créer la base de données : %1";
        codes[92] = -644; msgs[92] = "La taille de page de la base de données est incorrecte";
        codes[93] = -642; msgs[93] = "Le nom de descripteur SQL est incorrect";
        codes[94] = -641; msgs[94] = "Une erreur est survenue dans l'affectation";
        codes[95] = -640; msgs[95] = "L'index de descripteur est incorrect";
        codes[96] = -638; msgs[96] = "Des données de type chaîne sont tronquées à droite";
        codes[97] = -628; msgs[97] = "Une division par zéro a été effectuée";
        codes[98] = -624; msgs[98] = "Le type de données de l'expression n'est pas supporté";
        codes[99] = -621; msgs[99] = "'%1' est introuvable dans la bibliothèque dynamique '%2'";
        codes[100] = -620; msgs[100] = "La bibliothèque dynamique '%1' n'a pas pu être chargée";
        codes[101] = -604; msgs[101] = "Un dbspace a atteint sa taille de fichier maximale";
        codes[102] = -602; msgs[102] = "Impossible d'ouvrir le fichier '%1' -- %2";
        codes[103] = -309; msgs[103] = "Erreur de mémoire -- transaction annulée";
        codes[104] = -305; msgs[104] = "Erreur d'E/S %1 -- la transaction a été annulée";
        codes[105] = -301; msgs[105] = "Une erreur interne est survenue dans la base de données %1 -- la transaction a été annulée";
        // The text has two spaces on each side of the double dash. Any code that matches or
        // compares message strings has to account for that exact spacing.
        codes[106] = -300; msgs[106] = "Une erreur SQL est survenue à l'exécution  --  %1";
        codes[107] = -299; msgs[107] = "L'instruction a été interrompue par l'utilisateur";
        codes[108] = -281; msgs[108] = "La table '%1' contient des publications";
        codes[109] = -280; msgs[109] = "La publication '%1' est introuvable";
        codes[110] = -251; msgs[110] = "La clé étrangère '%1' de la table '%2' est le double d'une clé étrangère existante";
        codes[111] = -250; msgs[111] = "L'identificateur '%1' est trop long";
        codes[112] = -214; msgs[112] = "Cette table est actuellement utilisée";
        codes[113] = -210; msgs[113] = "La ligne dans '%2' de l'utilisateur '%1' est verrouillée";
        codes[114] = -208; msgs[114] = "La ligne a été modifiée depuis sa dernière lecture -- l'opération est annulée";
        codes[115] = -207; msgs[115] = "Le nombre de valeurs spécifiées pour INSERT est erroné";
        codes[116] = -201; msgs[116] = "La configuration de l'option '%1' est incorrecte";
        codes[117] = -200; msgs[117] = "L'option '%1' est incorrecte -- il n'existe aucun paramètre PUBLIC";
        codes[118] = -199; msgs[118] = "INSERT/DELETE sur le curseur ne peut modifier qu'une seule table";
        codes[119] = -198; msgs[119] = "La clé primaire de la ligne de la table '%1' est référencée par la clé étrangère '%2' dans la table '%3'";
        codes[120] = -197; msgs[120] = "Aucune ligne de curseur n'est actuellement sélectionnée";
        codes[121] = -196; msgs[121] = "L'index '%1' de la table '%2' ne serait pas unique";
        codes[122] = -195; msgs[122] = "La colonne '%1' de la table '%2' ne peut pas contenir la valeur NULL";
        codes[123] = -194; msgs[123] = "Aucune valeur n'a été spécifiée pour la clé primaire de la clé étrangère '%1' dans la table '%2'";
        codes[124] = -193; msgs[124] = "La clé primaire de la table '%1' n'est pas unique : valeur de la clé primaire '%2'";
        codes[125] = -190; msgs[125] = "Une expression ne peut pas être mise à jour";
        codes[126] = -187; msgs[126] = "Tentative d'opération sur le curseur incorrecte";
        codes[127] = -186; msgs[127] = "Une sous-requête ne peut pas renvoyer plusieurs lignes";
        codes[128] = -183; msgs[128] = "L'index '%1' est introuvable";
        codes[129] = -181; msgs[129] = "Aucune variable d'indicateur n'a été fournie pour le résultat NULL";
        codes[130] = -180; msgs[130] = "Le curseur n'est pas ouvert";
        codes[131] = -172; msgs[131] = "Le curseur est déjà ouvert";
        codes[132] = -170; msgs[132] = "Le curseur n'a pas été déclaré";
        codes[133] = -163; msgs[133] = "La colonne %2 de la table sous-jacente '%1' n'a pas de nom";
        // This is the only template here that uses `%4`. A conversion failure during a data load
        // needs four arguments: the source type, the target type, the column name and the row
        // number in the data file.
        codes[134] = -162; msgs[134] = "Impossible de convertir %1 en %2. La valeur incorrecte a été fournie pour la colonne '%3' de la ligne %4 du fichier de données.";
        codes[135] = -158; msgs[135] = "La valeur %1 se situe hors de l'intervalle admis pour la cible";
        codes[136] = -157; msgs[136] = "Impossible de convertir %1 en %2";
        codes[137] = -156; msgs[137] = "L'expression près de '%1' est incorrecte";
        codes[138] = -155; msgs[138] = "La variable d'hôte est incorrecte";
        codes[139] = -154; msgs[139] = "Le nombre de paramètres de la fonction '%1' est incorrect";
        codes[140] = -153; msgs[140] = "Les listes de sélection dans UNION, INTERSECT ou EXCEPT ne sont pas de la même longueur";
        codes[141] = -152; msgs[141] = "Spécification d'ORDER BY incorrecte";
        codes[142] = -151; msgs[142] = "La sous-requête ne permet de choisir qu'un seul élément dans la liste SELECT";
        codes[143] = -150; msgs[143] = "L'utilisation de la fonction d'agrégat est incorrecte";
        codes[144] = -149; msgs[144] = "La fonction ou la référence de colonne à '%1' doit également figurer dans la clause GROUP BY";
        codes[145] = -148; msgs[145] = "La fonction '%1' est inconnue";
        codes[146] = -145; msgs[146] = "La clé étrangère '%1' est introuvable";
        codes[147] = -144; msgs[147] = "La colonne '%1' a été trouvée dans plusieurs tables ou elle est utilisée plusieurs fois dans la liste SELECT -- un alias est requis";
        codes[148] = -143; msgs[148] = "La colonne '%1' est introuvable";
        codes[149] = -141; msgs[149] = "La table '%1' est introuvable";
        codes[150] = -140; msgs[150] = "L'ID utilisateur '%1' n'existe pas";
        codes[151] = -134; msgs[151] = "La fonction '%1' n'est pas implémentée";
        codes[152] = -132; msgs[152] = "L'instruction SQL est erronée";
        codes[153] = -131; msgs[153] = "Il y a une erreur de syntaxe près de '%1' %2";
        codes[154] = -130; msgs[154] = "L'instruction est incorrecte";
        codes[155] = -127; msgs[155] = "Impossible de modifier une colonne qui fait partie d'un index";
        codes[156] = -126; msgs[156] = "La table ne peut pas avoir deux clés primaires";
        codes[157] = -121; msgs[157] = "Autorisation refusée : %1";
        codes[158] = -118; msgs[158] = "La table '%1' ne possède pas de clé primaire";
        codes[159] = -113; msgs[159] = "La définition de la colonne '%1' de la clé étrangère est différente de celle de la clé primaire";
        codes[160] = -112; msgs[160] = "La table possède déjà une clé primaire";
        codes[161] = -111; msgs[161] = "Le nom d'index '%1' n'est pas unique";
        codes[162] = -110; msgs[162] = "L'élément '%1' existe déjà";
        codes[163] = -108; msgs[163] = "La connexion est introuvable";
        codes[164] = -106; msgs[164] = "Impossible d'ouvrir le journal de transactions -- %1";
        codes[165] = -105; msgs[165] = "Impossible de démarrer la base de données -- %1";
        codes[166] = -103; msgs[166] = "Le mot de passe ou l'ID utilisateur est incorrect";
        codes[167] = -102; msgs[167] = "La limite de connexion au serveur de base de données est dépassée";
        codes[168] = -101; msgs[168] = "Il n'y a pas de connexion à une base de données";
        codes[169] = -100; msgs[169] = "Le serveur de base de données est introuvable";
        codes[170] = -96; msgs[170] = "Le serveur de base de données est déjà en cours d'exécution";
        codes[171] = -95; msgs[171] = "Erreur d'analyse : %1";
        codes[172] = -87; msgs[172] = "Le nom de la base de données est requis pour pouvoir démarrer le serveur";
        codes[173] = -82; msgs[173] = "Impossible de démarrer la base de données spécifiée : %1";
        codes[174] = -78; msgs[174] = "La mémoire dynamique est épuisée";
        codes[175] = -75; msgs[175] = "La demande de démarrage/d'arrêt de la base de données a été refusée";
        // The explicit plus signs mark where the positive codes begin, at index 176. By SQLCODE
        // convention these are warnings or status values rather than errors; +100 is the usual
        // "row not found" code. Negative and positive entries share one sequence, so the ascending
        // order runs straight across zero.
        codes[176] = +100; msgs[176] = "La ligne est introuvable";
        codes[177] = +101; msgs[177] = "La valeur est tronquée";
        codes[178] = +111; msgs[178] = "L'instruction ne peut pas être exécutée";
        codes[179] = +130; msgs[179] = "Une ligne a été supprimée car elle n'a pas pu être convertie dans le nouveau format de schéma";
        codes[180] = +137; msgs[180] = "La ligne a été supprimée de la table %1 pour préserver l'intégrité référentielle";
        codes[181] = +138; msgs[181] = "Les prédicats de publication n'ont pas été évalués";
        codes[182] = +139; msgs[182] = "L'option '%1' est spécifiée plusieurs fois";
        // This shares its text with index 27 (code -1143) but has its own positive code. Changing
        // the wording of one entry leaves the other untouched.
        codes[183] = +140; msgs[183] = "Le cryptage n'a pas été activé.";
        codes[184] = +143; msgs[184] = "Nouvelle tentative de lecture de la page altérée (page '%1')";
        // The text contains the underscored token `niveau_checksum`, which reads as a literal name
        // inside the sentence. Translation edits should leave that token exactly as written.
        codes[185] = +144; msgs[185] = "Le fichier miroir nécessite un niveau_checksum plus élevé.";
        codes[186] = +145; msgs[186] = "Deux lignes associées à la même clé primaire ont été transférées pour la table '%1'";
        codes[187] = +146; msgs[187] = "La file d'attente des notifications d'événement '%1' est saturée ; la notification est ignorée";
        codes[188] = +147; msgs[188] = "Des notifications d'événement présentes dans la file d'attente '%1' ont été perdues";
        codes[189] = +148; msgs[189] = "Avertissement relatif à la file d'attente des notifications d'événement '%1' introuvable";
        // Index 190 is the last slot allowed by the length of 191, and +150 is the highest code.
        // Once this line has run, every slot in both published arrays holds a value.
        codes[190] = +150; msgs[190] = "La base de données ne contient aucune table à synchroniser";
    }
}
