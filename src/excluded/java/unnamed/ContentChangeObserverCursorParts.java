// Out of the build: kind 0 of src/main/java/unnamed/ContentChangeObserver.java, a copy of the
// androidx.cursoradapter CursorAdapter change observer (CursorQuery is that adapter). Nothing
// constructs it. Moved here unchanged.

    public ContentChangeObserver(CursorQuery cursorQuery) {
      super(new Handler());
      this.kind = 0;
      this.target = cursorQuery;
   }

         case 0: {
           CursorQuery query = (CursorQuery)target;
            // Skips the requery when the query is unregistered or its cursor is absent or closed,
            // and keeps the last result in requeried.
            if (!query.registered || query.cursor == null || query.cursor.isClosed()) {
               return;
            }
           query.requeried = query.cursor.requery();
            return;
         }
